// Stand-in (stubs/) for the Facebook Audience Network ads, which are not rebuilt: never an ad.
package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network interstitial listener (ad services are not rebuilt
 * here); the stand-in InterstitialAd only ever calls onError.
 */
public interface InterstitialAdListener {
    void onAdLoaded(InterstitialAd ad);

    void onError(InterstitialAd ad, String message);

    /**
     * Lacks onInterstitialDisplayed, which the real listener declares.
     */
    void onInterstitialDismissed(InterstitialAd ad);
}
