// Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize): no third-party platform is reached.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    /** The action reported for a removed authorization. */
    private static final int ACTION_DELETE = 1;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * No platform authorization is ever kept here, so removing it always succeeds at once.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, Collections.emptyMap());
    }
}
