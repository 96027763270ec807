/*
 * Every user move passes the raw progress to BlurActivity.setBlurIntensity(). The start and stop
 * of tracking do nothing.
 */
package x6;

import android.widget.SeekBar;

import el.photo.hd.camera.snap.video.panorama.Activity.BlurActivity;

// Strength of the glass blur under the blur screen's brush. Only the user's moves apply it:
// Reset sets the bar to 20 but keeps its preview at 15.
public class BlurRadiusListener implements SeekBar.OnSeekBarChangeListener {
    public final BlurActivity activity;

    public BlurRadiusListener(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress from code reports fromUser as false, so it moves the bar without rebuilding
        // the blur.
        if (fromUser) {
            activity.setBlurIntensity(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
