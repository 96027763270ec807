/*
 * Calls applyTemperature on every progress change, including changes set from code, since fromUser
 * is not checked. The progress value itself is not passed on.
 */
package listener;

import android.widget.SeekBar;

import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.AdjustActivity;

/**
 * The adjust screen's temperature bar: every change reapplies the temperature filter.
 */
public class TempSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AdjustActivity activity;

    public TempSeekListener(AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.applyTemperature();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
