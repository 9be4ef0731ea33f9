// Stand-in for the app maker's framework (not served): a user's usage count of a product.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUserFuction;

public class RequestUserFuction {
    /** POST /user/function */
    public static void getUserFunction(ReqUserFuction req, StringCallback callback) {
        RequestHttp.post("/user/function", req, callback);
    }

    /** POST /user/function/use */
    public static void editUseNum(ReqUserFuction req, StringCallback callback) {
        RequestHttp.post("/user/function/use", req, callback);
    }
}
