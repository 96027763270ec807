/*
 * One listener is made per item and holds that item's position; a click passes it to
 * FrameActivity.setFrame.
 */
package listeners;

import android.view.View;

import el.photo.hd.camera.snap.video.panorama.Activity.FrameActivity;

/** A tap on a frame item lays that frame over the picture. */
public class FrameItemClickListener implements View.OnClickListener {
    public FrameActivity activity;
    public int position;

    public FrameItemClickListener(FrameActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.activity.setFrame(this.position);
    }
}
