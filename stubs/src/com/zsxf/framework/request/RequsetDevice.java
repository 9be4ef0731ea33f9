// Stand-in for the app maker's framework (not served): device reports.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqAddDevice;

public class RequsetDevice {
    /** POST /device/add */
    public static void addData(ReqAddDevice req, StringCallback callback) {
        RequestHttp.post("/device/add", req, callback);
    }
}
