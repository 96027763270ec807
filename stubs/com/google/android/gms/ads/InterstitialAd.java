// Stand-in (stubs/) for the Google Mobile Ads service, which is not rebuilt: never an ad.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads interstitial (ad services are not rebuilt here). It never
 * holds an ad: a load reports "no ad" (error 3, no fill) to its listener, isLoaded stays false and
 * show does nothing.
 */
public class InterstitialAd {
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails synchronously and never checks adUnitId, which the real loadAd requires to be set
     * first.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    // true once an ad is loaded; never, here
    public boolean isLoaded() {
        return false;
    }

    // shows a loaded ad; there is none
    public void show() {
    }
}
