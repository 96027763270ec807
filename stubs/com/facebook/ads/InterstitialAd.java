// Stand-in (stubs/) for the Facebook Audience Network ads, which are not rebuilt: never an ad.
package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network interstitial (ad services are not rebuilt here). It
 * never holds an ad: loadAd reports "no ad" to its listener and show does nothing.
 */
public class InterstitialAd {
    public static final String NO_FILL = "No fill";

    public final String placementId;
    public InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // The listener is called synchronously, inside loadAd; the real SDK reports a load result
        // later, asynchronously.
        if (listener != null) listener.onError(this, NO_FILL);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
