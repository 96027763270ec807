// SCAFFOLD: placeholder, to be replaced
package listeners;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;
public class CameraTouchListener implements View.OnTouchListener {
    public CameraTouchListener(CameraActivity a, ScaleGestureDetector s, GestureDetector g) {}
    public boolean onTouch(View v, MotionEvent e) { return true; }
}
