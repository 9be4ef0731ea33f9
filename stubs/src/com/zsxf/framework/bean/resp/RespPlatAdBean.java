// Stand-in for the app maker's framework (not served): reply of the splash-ad settings.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.RespCommon;

public class RespPlatAdBean extends RespCommon {
    private ReqAdParamBean data;

    public ReqAdParamBean getData() {
        return data;
    }
}
