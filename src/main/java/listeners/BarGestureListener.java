// SCAFFOLD: placeholder, to be replaced
package listeners;
import android.view.GestureDetector;
import android.widget.SeekBar;
import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;
public class BarGestureListener extends GestureDetector.SimpleOnGestureListener {
    public BarGestureListener(CameraActivity a, SeekBar b, int p, boolean[] d) {}
}
