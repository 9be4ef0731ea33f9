// Stand-in for the app maker's framework (not served): splash-ad settings.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqPlatAdBean;

public class RequestPlatAd {
    /** POST /ad/adsense */
    public static void getAdsenseData(ReqPlatAdBean req, StringCallback callback) {
        RequestHttp.post("/ad/adsense", req, callback);
    }
}
