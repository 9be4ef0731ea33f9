/*
 * Runs one splash ad load per call. showSplashAd builds an ATSplashAd and starts loading it. The
 * ad's listener forwards each event to the caller's StartListener, showing the ad in the container
 * first when it loaded in time and is ready. The ad is kept in a field, so every callback passes
 * it back to the caller.
 */
package com.belnozo.RubikCubeTwo.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

/**
 * TopOn 开屏广告：loads the splash for a placement, shows it in the container when it is ready,
 * and reports each outcome to the StartListener.
 */
public class AdToponUtils {
    private final Activity activity;
    private final Context context;
    private final String tag;
    /**
     * The ad from the latest showSplashAd; the callbacks read it from this field.
     */
    private ATSplashAd splashAd;

    public interface StartListener {
        void onAdLoaded(ATSplashAd splashAd);

        void onNoAdError(ATSplashAd splashAd);

        void onAdLoadTimeout(ATSplashAd splashAd);

        void onAdDismiss(ATSplashAd splashAd);
    }

    public AdToponUtils(Activity activity, Context context, String tag) {
        this.activity = activity;
        this.context = context;
        this.tag = tag;
    }

    /**
     * position and setting are the server's ad settings for this placement; they are only logged.
     */
    public void showSplashAd(String placementId, String position, ViewGroup container, String setting, StartListener listener) {
        Log.d(tag, "topon splash " + placementId + " position=" + position + " setting=" + setting);
        splashAd = new ATSplashAd(context, placementId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // A load that finished only after the timeout is reported as a timeout and is not
                // shown.
                if (isTimeout) {
                    listener.onAdLoadTimeout(splashAd);
                    return;
                }
                // The ad is shown only if it is ready, but onAdLoaded is reported either way.
                if (splashAd.isAdReady()) {
                    splashAd.show(activity, container);
                }
                listener.onAdLoaded(splashAd);
            }

            @Override
            public void onAdLoadTimeout() {
                listener.onAdLoadTimeout(splashAd);
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.d(tag, "topon no ad: " + adError.getCode() + " " + adError.getDesc());
                listener.onNoAdError(splashAd);
            }

            @Override
            public void onAdDismiss() {
                listener.onAdDismiss(splashAd);
            }
        });
        splashAd.loadAd();
    }
}
