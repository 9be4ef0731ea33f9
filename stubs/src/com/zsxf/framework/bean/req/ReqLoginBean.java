// Stand-in for the app maker's framework (not served): request bean sent as JSON to the stub server.
package com.zsxf.framework.bean.req;

public class ReqLoginBean {
    private String appId;
    private String loginAccount;
    private String accountType;
    private String nickName;
    private String avatar;
    private String sex;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
