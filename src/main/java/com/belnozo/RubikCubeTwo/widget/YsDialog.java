package com.belnozo.RubikCubeTwo.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;

/**
 * 隐私政策同意弹窗. Agreement is remembered in SPUtils ("ys_agree"), so later starts go on at
 * once.
 */
public class YsDialog {
    private static final String KEY_AGREE = "ys_agree";

    public interface YsDialogListener {
        void success();

        void error();
    }

    /**
     * anchor is the screen the dialog covers; "同意" stores the consent and calls success(),
     * "不同意" calls error().
     */
    public static void showYsDialog(View anchor, Activity activity, YsDialogListener listener) {
        if (SPUtils.getInstance().getBoolean(KEY_AGREE, false)) {
            listener.success();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("欢迎使用！在使用前请阅读《用户协议》和《隐私政策》。我们会在您同意后才初始化统计服务并上报设备信息，"
                        + "用于提供视频、魔方游戏和会员服务。您可以在设置中查看协议或注销账号。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    SPUtils.getInstance().put(KEY_AGREE, true);
                    listener.success();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.error())
                .show();
    }
}
