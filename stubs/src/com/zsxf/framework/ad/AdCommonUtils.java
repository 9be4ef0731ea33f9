// Stand-in for the app maker's ad framework (not served): there is no ad network here, so every
// request ends in fail() and the caller moves on.
package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AdCommonUtils {

    public static void sendAdRequest(ReqAdParamBean param, Context context, Activity activity,
                                     ViewGroup container, AdCallBackListener listener) {
        listener.fail("no ad network for platform " + param.getAdPlatform());
    }
}
