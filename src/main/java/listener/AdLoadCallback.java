/*
 * Keeps the EditingActivity it was made for and, on onAdClosed, passes it to the static
 * EditingActivity.reloadInterstitial. All other ad events keep AdListener's empty defaults.
 */
package listener;

import el.photo.hd.camera.snap.video.panorama.Activity.EditingActivity;

import com.google.android.gms.ads.AdListener;

// When the editor's interstitial closes, the next one is requested.
public class AdLoadCallback extends AdListener {
    public final EditingActivity activity;

    public AdLoadCallback(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        EditingActivity.reloadInterstitial(activity);
    }
}
