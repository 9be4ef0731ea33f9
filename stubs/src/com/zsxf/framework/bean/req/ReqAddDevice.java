// Stand-in for the app maker's framework (not served): request bean sent as JSON to the stub server.
package com.zsxf.framework.bean.req;

public class ReqAddDevice {
    private String appId;
    private String deviceNo;
    private String deviceName;
    private String channelId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
