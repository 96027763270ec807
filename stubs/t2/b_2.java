// Stand-in (stubs/) for the ad service, which is not rebuilt: never an ad.
package t2;

/**
 * Stand-in for the ad service's listener (ad services are not rebuilt here). The stand-in ads
 * only ever call onAdFailedToLoad; a subclass overrides what it handles.
 */
public abstract class b_2 {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
