/*
 * Reads the channel name from the app's manifest meta-data, returning null when it is missing.
 */
package com.belnozo.RubikCubeTwo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 友盟渠道
 */
public class UmUtils {

    /**
     * The channel from the manifest's meta-data "UMENG_CHANNEL", or null when there is none.
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    // Uses toString because a meta-data value that looks numeric comes back as a
                    // number rather than a String.
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the stack trace is printed and the method
            // returns null.
            e.printStackTrace();
        }
        return null;
    }
}
