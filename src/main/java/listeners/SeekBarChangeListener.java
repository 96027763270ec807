/*
 * Every progress change on the bars this listener is attached to leads to
 * CameraActivity.updateControls(). The bar and its value are not passed on, and the start and end
 * of a drag do nothing.
 */
package listeners;

import android.widget.SeekBar;

import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;

// Any bar's change updates the camera view's fields and buttons.
public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final CameraActivity activity;

    public SeekBarChangeListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so a setProgress from code refreshes the controls as well.
        activity.updateControls();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
