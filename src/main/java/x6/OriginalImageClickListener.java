/*
 * Every tap closes both panels, whichever one is open, and clears the list panel's background.
 */
package x6;

import android.graphics.Color;
import android.view.View;

import el.photo.hd.camera.snap.video.panorama.Activity.BlurActivity;

// A tap on the picture closes the open brush or blur panel of the blur screen.
public class OriginalImageClickListener implements View.OnClickListener {
    public final BlurActivity activity;

    public OriginalImageClickListener(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The brush panel becomes INVISIBLE and keeps its space, while the blur panel becomes GONE
        // and gives its space up.
        activity.brushSizePanel.setVisibility(View.INVISIBLE);
        activity.blurImagePanel.setVisibility(View.GONE);
        activity.listPanel.setBackgroundColor(Color.TRANSPARENT);
    }
}
