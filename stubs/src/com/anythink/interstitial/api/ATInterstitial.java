// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink): an interstitial ad that never loads.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAppDownloadListener;

/**
 * Nothing is ever loaded, so none of the listeners is ever called.
 */
public class ATInterstitial {

    public void setAdListener(ATInterstitialListener listener) {
    }

    public void setAdDownloadListener(ATAppDownloadListener listener) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }
}
