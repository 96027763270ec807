/*
 * Every progress change, from the user or from code, passes the raw progress to setOverlayOpacity.
 * The value is not scaled, so the bar's max must match the alpha range.
 */
package listeners;

import android.widget.SeekBar;

import el.photo.hd.camera.snap.video.panorama.Activity.OverLayActivity;

/** The opacity bar sets the overlay's alpha, 0 to 255. */
public class OverlayOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public OverLayActivity activity;

    public OverlayOpacityListener(OverLayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.setOverlayOpacity(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
