/*
 * Initialises the analytics SDK with the app key and a channel number. It then stores the channel
 * and the device's anonymous id in SPUtils, where DeviceUtils.addDevice reads them. The channel
 * from UmUtils is used when it is non-empty; otherwise UM_CHANNELNO is used.
 */
package com.belnozo.RubikCubeTwo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class ShareUtil {
    public static String UM_APP_KEY ="YOUR_UMENG_APP_KEY";
    public static String UM_CHANNELNO ="Umeng";
    public static void init(Context context){
        String channelNo=UM_CHANNELNO;
        try {
            //取不到渠道号时使用默认渠道
            String channelName=UmUtils.getChannelName(context);
            if(!TextUtils.isEmpty(channelName)){
                channelNo=channelName;
            }
            //保存渠道号
            SPUtils.getInstance().put("app_channel_no",channelNo);
            UMConfigure.init(context,UM_APP_KEY, channelNo,
                    UMConfigure.DEVICE_TYPE_PHONE, null);

            // 选用AUTO页面采集模式
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            //保存匿名设备标识
            UMConfigure.getOaid(context, oaid -> {
                if(StringUtils.isEmpty(oaid)){
                    SPUtils.getInstance().put("app_aoid","");
                }else {
                    SPUtils.getInstance().put("app_aoid",oaid);
                }
            });
        }catch (Exception e){
            // A failure at any step skips the remaining steps and is only logged.
            Log.e("友盟初始化异常",String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }
}
