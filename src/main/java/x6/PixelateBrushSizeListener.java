/*
 * Unlike PixelSizeListener, fromUser is not checked, so progress set from code also reaches the
 * brush view.
 */
package x6;

import android.widget.SeekBar;

import el.photo.hd.camera.snap.video.panorama.Activity.BlurActivity;

// Brush width, in picture pixels, of the pixelate screen's brush.
public class PixelateBrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final BlurActivity activity;

    public PixelateBrushSizeListener(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw progress is used as the size; 0 is passed on as 0.
        activity.pixelateBrushView.setBrushSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
