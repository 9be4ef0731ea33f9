package com.belnozo.RubikCubeTwo;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.belnozo.RubikCubeTwo.utils.DeviceUtils;
import com.belnozo.RubikCubeTwo.utils.ShareUtil;
import com.belnozo.RubikCubeTwo.utils.UmUtils;
import com.blankj.utilcode.util.Utils;
import com.umeng.commonsdk.UMConfigure;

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
     * 同意隐私政策后的初始化：友盟（渠道取自清单）和设备上报
     */
    public static void initConfig() {
        try {
            UMConfigure.init(context, ShareUtil.UM_APP_KEY, UmUtils.getChannelName(context),
                    UMConfigure.DEVICE_TYPE_PHONE, null);
        } catch (Exception e) {
            Log.e("App", "友盟初始化异常 " + e.getMessage());
        }
        // 设备上报
        DeviceUtils.addDevice(context);
    }
}
