/*
 * Rotates the rotate screen's originalImage view as the seek bar moves. Only the view's drawing
 * turns; the bitmap it shows is left as it was.
 */
package editlisteners;

import android.widget.SeekBar;

import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.RotateActivity;

/**
 * Turns the rotate screen's picture by the bar: progress is the angle in degrees.
 */
public class RotateSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final RotateActivity activity;

    public RotateSeekBarListener(RotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Applies to user drags and programmatic changes alike, since fromUser is not checked. For
        // example, progress 90 turns the view a quarter turn clockwise.
        activity.originalImage.setRotation(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
