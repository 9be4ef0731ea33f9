// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink): no ad network is reached.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    /** Accepted and ignored: no ad is ever requested. */
    public static void setPersonalizedAdStatus(int status) {
    }

    /** Accepted and ignored: there is no ad network to sign in to. */
    public static void init(Context context, String appId, String appKey) {
    }
}
