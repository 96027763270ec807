// SCAFFOLD: placeholder, to be replaced
package listeners;
import android.view.ScaleGestureDetector;
import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;
public class CameraScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public CameraScaleListener(CameraActivity a) {}
}
