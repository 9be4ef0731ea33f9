// Stand-in for the app maker's framework (not served): user info by token and account removal.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestGetUserInfo {
    /** POST /user/info */
    public static void getUserInfo(ReqUser req, StringCallback callback) {
        RequestHttp.post("/user/info", req, callback);
    }

    /** POST /user/logoff */
    public static void userLogOff(ReqUser req, StringCallback callback) {
        RequestHttp.post("/user/logoff", req, callback);
    }
}
