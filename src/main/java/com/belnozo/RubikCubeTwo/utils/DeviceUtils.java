/*
 * Reports this device to the backend on each call. It gathers the manufacturer, a device id and
 * the install channel into a ReqAddDevice and sends it through RequsetDevice.addData. The device
 * id prefers the anonymous id that ShareUtil.init's callback stores under app_aoid. If that is not
 * stored yet, it falls back to the UUID from DeviceUuidFactory, which is also saved under the UUID
 * preference.
 */
package com.belnozo.RubikCubeTwo.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnozo.RubikCubeTwo.widget.DeviceUuidFactory;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqAddDevice;
import com.zsxf.framework.request.RequsetDevice;

import okhttp3.Call;

public class DeviceUtils {
    private static String TAG="DeviceUtils";
    /**
     * 设备上报
     */
    public static void addDevice(Context context) {
        try {
            ReqAddDevice req=new ReqAddDevice();
            //设备制造商
            String mf = Build.MANUFACTURER;
            String uuid = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            SharedPreferencesUtil.putString(context,"UUID",uuid);
            //如果匿名取不到设备唯一标识，就用uuid
            String anoId= SPUtils.getInstance().getString("app_aoid","");
            String deviceno=uuid;
            if(!StringUtils.isEmpty(anoId)){
                //设备标识优先用匿名
                deviceno=anoId;
            }
            //设备渠道
            String channelNo=UmUtils.getChannelName(context);
            // Caches the channel under app_channel_no, the same key ShareUtil.init writes and
            // SelfConfig.APP_CHANNEL_NO names.
            SPUtils.getInstance().put("app_channel_no",channelNo);
            req.setChannelId(channelNo);
            req.setDeviceNo(deviceno);
            req.setDeviceName(mf);
            req.setAppId("RubikCubeTwo");
            // Both callbacks ignore the outcome. Only exceptions thrown while building or sending
            // the request reach the catch below, which logs them.
            RequsetDevice.addData(req,  new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {

                }
            });
        }catch (Exception e){
            Log.e(TAG,"设备上报异常err ="+e.getMessage());
        }
    }

}
