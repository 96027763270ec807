/*
 * One listener is made per item and holds that item's position; a click passes it to
 * OverLayActivity.setOverlay.
 */
package listeners;

import android.view.View;

import el.photo.hd.camera.snap.video.panorama.Activity.OverLayActivity;

/** A tap on an overlay item lays that overlay over the picture. */
public class OverlayItemClickListener implements View.OnClickListener {
    public OverLayActivity activity;
    public int position;

    public OverlayItemClickListener(OverLayActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.activity.setOverlay(this.position);
    }
}
