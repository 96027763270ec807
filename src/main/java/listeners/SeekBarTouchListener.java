// SCAFFOLD: placeholder, to be replaced
package listeners;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;
public class SeekBarTouchListener implements View.OnTouchListener {
    public SeekBarTouchListener(CameraActivity a, boolean[] d, GestureDetector g) {}
    public boolean onTouch(View v, MotionEvent e) { return false; }
}
