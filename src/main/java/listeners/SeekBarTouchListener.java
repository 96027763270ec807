/*
 * The shared dragged flag is read only after the detector has seen the event. So the event that
 * turns a touch into a drag already reaches the bar.
 */
package listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;

// Feeds a bar's touches to its gesture detector. Taps stay with the detector, so a (double) tap
// doesn't make the thumb jump; once the touch is a drag the bar itself follows it.
public class SeekBarTouchListener implements View.OnTouchListener {
    public final CameraActivity activity;
    /**
     * A one-element array, shared with the code that built the detector; this class only reads
     * dragged[0].
     */
    public final boolean[] dragged;
    public final GestureDetector detector;

    public SeekBarTouchListener(CameraActivity activity, boolean[] dragged, GestureDetector detector) {
        this.activity = activity;
        this.dragged = dragged;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        // true consumes the event and the SeekBar never sees it; false lets the SeekBar's own
        // handling move the thumb.
        return !dragged[0];
    }
}
