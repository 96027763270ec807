/*
 * dragged is a one-element array, so this listener and the bar's SeekBarTouchListener share the
 * same flag by reference. activity is stored but not used here.
 */
package listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.SeekBar;

import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;

// Gestures on one bar: a double tap puts it back to the progress it had when this was made; a
// drag sets dragged[0], shared with the bar's SeekBarTouchListener, until the next touch down.
public class BarGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final CameraActivity activity;
    public final SeekBar bar;
    public final int defaultProgress;
    public final boolean[] dragged;

    public BarGestureListener(CameraActivity activity, SeekBar bar, int defaultProgress, boolean[] dragged) {
        this.activity = activity;
        this.bar = bar;
        this.defaultProgress = defaultProgress;
        this.dragged = dragged;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Reset on every touch down, so the flag describes only the current gesture.
        dragged[0] = false;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        dragged[0] = true;
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // SeekBar clamps the value to its own range.
        bar.setProgress(defaultProgress);
        return true;
    }
}
