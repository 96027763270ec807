// Stand-in (stubs/) for the Google Mobile Ads service, which is not rebuilt: never an ad.
package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener (ad services are not rebuilt here). The stand-in ads
 * only ever call onAdFailedToLoad; a subclass overrides what it handles.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
