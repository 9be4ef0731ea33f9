// Stand-in for the app maker's framework (not served): the code/msg every server reply carries ("0" = success).
package com.zsxf.framework.bean;

public class RespCommon {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
