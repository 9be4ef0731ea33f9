// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink): a splash ad; no ad network, so every load finds no ad.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAppDownloadListener;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    private final String placementId;
    private ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Posts onNoAdError on the main looper; the listener set at that moment hears it.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAdError(new AdError("4001", "no ad for placement " + placementId));
            }
        });
    }

    /** Nothing is ever loaded. */
    public boolean isAdReady() {
        return false;
    }

    /** Shows nothing, since no ad is ready. */
    public void show(Activity activity, ViewGroup container) {
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    /** No downloads are offered, so this listener is never called. */
    public void setAdDownloadListener(ATAppDownloadListener listener) {
    }

    /** No ad source is asked, so this listener is never called. */
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }
}
