/*
 * The interstitial is shown as soon as it loads. A load error and the ad's dismissal both lead to
 * openEditor(), so the editor opens with or without an ad.
 */
package x6;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import el.photo.hd.camera.snap.video.panorama.Activity.Crop2Activity;

import state.ColorLookup;

// Crop screen's interstitial: once there is no ad or the ad is closed, the crop goes on to the editor.
public class CropAdListener implements InterstitialAdListener {
    public final Crop2Activity activity;

    public CropAdListener(Crop2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        ad.show();
    }

    @Override
    public void onError(InterstitialAd ad, String message) {
        openEditor();
    }

    @Override
    public void onInterstitialDismissed(InterstitialAd ad) {
        openEditor();
    }

    // The editor starts on the crop, and its undo goes back to it; the crop screen closes.
    public void openEditor() {
        ColorLookup.sourceBitmap = ColorLookup.croppedBitmap;
        // Both fields refer to the same bitmap object; nothing here copies it.
        ColorLookup.restoreBitmap = ColorLookup.croppedBitmap;
        // The dialog is dismissed first, then the editor starts. finish() removes the crop screen,
        // so Back does not return to it.
        activity.progressDialog.dismiss();
        activity.startActivity(activity.editIntent);
        activity.finish();
    }
}
