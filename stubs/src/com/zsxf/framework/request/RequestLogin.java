// Stand-in for the app maker's framework (not served): login, giving a token.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqLoginBean;

public class RequestLogin {
    /** POST /user/login */
    public static void login(ReqLoginBean req, StringCallback callback) {
        RequestHttp.post("/user/login", req, callback);
    }
}
