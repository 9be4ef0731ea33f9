package com.belnozo.RubikCubeTwo;

import android.app.Application;
import android.content.Context;

import com.belnozo.RubikCubeTwo.utils.DeviceUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Application. onCreate only makes the local tools usable; everything that reports or reaches the
 * network waits for initConfig(), which StarActivity calls after the user agrees to the privacy
 * terms.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Library manifests are not merged, so utilcode's own init provider does not run (SPUtils
        // needs it).
        Utils.init(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 同意隐私政策后的初始化：设备上报（友盟已由 ShareUtil.init 初始化）
     */
    public static void initConfig() {
        DeviceUtils.addDevice(context);
    }
}
