// Stand-in for the app maker's framework (not served): placing orders and the list of paid orders.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqOrderBean;

public class RequestGetOrderInfo {
    /** POST /order/create */
    public static void getData(ReqOrderBean req, StringCallback callback) {
        RequestHttp.post("/order/create", req, callback);
    }

    /** POST /order/succList */
    public static void getSuccListData(ReqOrderBean req, StringCallback callback) {
        RequestHttp.post("/order/succList", req, callback);
    }
}
