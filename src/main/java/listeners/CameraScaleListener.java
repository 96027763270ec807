/*
 * Changes sb_Range each time the pinch span changes, using the same scale as a drag.
 */
package listeners;

import android.view.ScaleGestureDetector;

import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;

// A pinch widens or narrows the sharp band by the change of the fingers' spread: the range bar
// moves by that change as a share of the picture's height (the band is range/1000 of it).
public class CameraScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final CameraActivity activity;

    public CameraScaleListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float height = CameraGestureListener.pictureHeight();
        // Positive when the fingers spread. For example, a span going from 300 to 340 px on an 800
        // px picture adds 50 to the bar.
        float change = (detector.getCurrentSpan() - detector.getPreviousSpan()) / height * 1000f;
        CameraActivity.sb_Range.setProgress(Math.round(CameraActivity.sb_Range.getProgress() + change));
        return true;
    }
}
