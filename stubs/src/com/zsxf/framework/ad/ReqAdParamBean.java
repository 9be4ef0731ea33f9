// Stand-in for the app maker's ad framework (not served): one ad placement's settings, as the
// stub server's splash-ad reply carries them.
package com.zsxf.framework.ad;

public class ReqAdParamBean {
    private String adPlatform;
    private String adAppId;
    private String adKey;
    private String adCodeId;
    private String adPosition;
    private String adSetting;
    private String remark;
    private boolean downloadPopup;
    private boolean reqPermission;

    public String getAdPlatform() {
        return adPlatform;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public String getAdSetting() {
        return adSetting;
    }

    public String getRemark() {
        return remark;
    }

    public void setDownloadPopup(boolean downloadPopup) {
        this.downloadPopup = downloadPopup;
    }

    public void setReqPermission(boolean reqPermission) {
        this.reqPermission = reqPermission;
    }
}
