/*
 * pictureHeight is shared with CameraScaleListener, so drags and pinches use the same
 * px-to-progress scale.
 */
package listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;
import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraView;

// A one-finger drag on the camera view moves the position bar, so the band follows the finger
// (position/1000 is the band's centre as a share of the picture's height).
public class CameraGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final CameraActivity activity;

    public CameraGestureListener(CameraActivity activity) {
        this.activity = activity;
    }

    // height of the picture on screen, or of the view before a picture is drawn
    public static float pictureHeight() {
        CameraView cv = CameraActivity.cameraView;
        float h = cv.frameRect.isEmpty() ? cv.getHeight() : cv.frameRect.height();
        // The floor of 1 avoids dividing by zero before the view is laid out.
        return Math.max(1f, h);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // two fingers are a pinch, which changes the range instead
        if (e2.getPointerCount() > 1) return false;
        // distanceY is the previous y minus the current one, so the sign flip makes a downward
        // drag positive. On an 800 px picture, a 40 px drag down gives change 50. SeekBar clamps
        // the sum to the bar's range.
        int change = Math.round(-distanceY / pictureHeight() * 1000f);
        CameraActivity.sb_Postion.setProgress(CameraActivity.sb_Postion.getProgress() + change);
        return true;
    }
}
