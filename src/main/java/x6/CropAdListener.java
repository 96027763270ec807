// SCAFFOLD: placeholder, to be replaced
package x6;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import el.photo.hd.camera.snap.video.panorama.Activity.Crop2Activity;
public class CropAdListener implements InterstitialAdListener {
    public CropAdListener(Crop2Activity a) {}
    public void onAdLoaded(InterstitialAd ad) {}
    public void onError(InterstitialAd ad, String m) {}
    public void onInterstitialDismissed(InterstitialAd ad) {}
}
