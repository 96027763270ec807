package listeners;

import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;

import t2.b_2;

// When the camera's interstitial closes, the next one is requested.
public class InterstitialAdCallback extends b_2 {

    @Override
    public void onAdClosed() {
        CameraActivity.showInterstitialAd();
    }
}
