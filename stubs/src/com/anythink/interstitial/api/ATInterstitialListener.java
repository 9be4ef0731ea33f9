// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink): interstitial callbacks (none are made).
package com.anythink.interstitial.api;

public interface ATInterstitialListener {
}
