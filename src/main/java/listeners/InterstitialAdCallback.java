/*
 * On onAdClosed, calls the static CameraActivity.showInterstitialAd; all other ad events keep
 * AdListener's empty defaults.
 */
package listeners;

import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;

import com.google.android.gms.ads.AdListener;

// When the camera's interstitial closes, the next one is requested.
public class InterstitialAdCallback extends AdListener {

    @Override
    public void onAdClosed() {
        CameraActivity.showInterstitialAd();
    }
}
