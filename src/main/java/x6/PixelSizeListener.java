/*
 * On a user move the size is stored in BlurActivity.pixelateSize and the pixelated bitmap is
 * rebuilt. The new result is then shown on pixelateOriginalImage.
 */
package x6;

import android.widget.SeekBar;

import el.photo.hd.camera.snap.video.panorama.Activity.BlurActivity;

// Blocks per side of the pixelated picture (at least 1), shown under the pixelate brush. Only
// the user's moves apply it: Reset sets the bar to 20 but rebuilds with 50 blocks.
public class PixelSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final BlurActivity activity;

    public PixelSizeListener(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress 0 is raised to 1, so the whole picture becomes a single block.
            activity.pixelateSize = Math.max(1, progress);
            // Must run before the next line, which shows whatever pixelatedBitmap holds at that
            // moment.
            activity.pixelationUpdate(activity.pixelateSize);
            activity.pixelateOriginalImage.setImageBitmap(activity.pixelatedBitmap);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
