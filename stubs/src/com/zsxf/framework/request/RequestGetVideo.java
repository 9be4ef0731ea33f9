// Stand-in for the app maker's framework (not served): video lists by category and a video's episodes.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.req.ReqVideoExtBean;

public class RequestGetVideo {
    /** POST /video/list */
    public static void getData(ReqVideoBean req, StringCallback callback) {
        RequestHttp.post("/video/list", req, callback);
    }

    /** POST /video/ext */
    public static void geVideoExt(ReqVideoExtBean req, StringCallback callback) {
        RequestHttp.post("/video/ext", req, callback);
    }
}
