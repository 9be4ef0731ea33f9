// Stand-in for the app maker's framework (not served): the VIP product list.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqRechageBean;

public class RequestGetProductInfo {
    /** POST /product/list */
    public static void getData(ReqRechageBean req, StringCallback callback) {
        RequestHttp.post("/product/list", req, callback);
    }
}
