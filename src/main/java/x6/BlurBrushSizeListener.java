/*
 * Every change is passed on, from the user or from code, since fromUser is not checked. So a
 * setProgress also resizes the brush.
 */
package x6;

import android.widget.SeekBar;

import el.photo.hd.camera.snap.video.panorama.Activity.BlurActivity;

// Brush width, in picture pixels, of the blur screen's brush.
public class BlurBrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final BlurActivity activity;

    public BlurBrushSizeListener(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress value is used as the size directly, with no lower bound; 0 reaches the
        // brush view as 0.
        activity.blurBrushView.setBrushSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
