// Stand-in for the app maker's framework (not served): user feedback.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqFeedBack;

public class RequestFeedBack {
    /** POST /feedback/add */
    public static void addData(ReqFeedBack req, StringCallback callback) {
        RequestHttp.post("/feedback/add", req, callback);
    }
}
