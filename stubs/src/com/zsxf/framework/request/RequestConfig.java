// Stand-in for the app maker's framework (not served): config values by keyword.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqConfig;

public class RequestConfig {
    /** POST /config/get */
    public static void getData(ReqConfig req, StringCallback callback) {
        RequestHttp.post("/config/get", req, callback);
    }
}
