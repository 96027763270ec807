/*
 * Every event goes to the scale detector, then the gesture detector, then activity.onOverlayTouch.
 * Afterwards overlayView is invalidated so it redraws with the new band.
 */
package listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;

// Touches on the camera view: pinch (range), drag (position), and the focus band shown while touched.
public class CameraTouchListener implements View.OnTouchListener {
    public final CameraActivity activity;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public CameraTouchListener(CameraActivity activity, ScaleGestureDetector scaleDetector, GestureDetector gestureDetector) {
        this.activity = activity;
        this.scaleDetector = scaleDetector;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        activity.onOverlayTouch(event);
        activity.overlayView.invalidate();
        // Returning true keeps the whole gesture coming to this listener, including the second
        // finger of a pinch.
        return true;
    }
}
