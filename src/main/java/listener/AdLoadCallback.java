package listener;

import el.photo.hd.camera.snap.video.panorama.Activity.EditingActivity;

import t2.b_2;

// When the editor's interstitial closes, the next one is requested.
public class AdLoadCallback extends b_2 {
    public final EditingActivity activity;

    public AdLoadCallback(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        EditingActivity.reloadInterstitial(activity);
    }
}
