// Stand-in for the app maker's framework (not served): request bean sent as JSON to the stub server.
package com.zsxf.framework.bean.req;

public class ReqRechageBean {
    private String appId;
    private String token;
    private String useType;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
