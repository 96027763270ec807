// SCAFFOLD: placeholder, to be replaced
package listeners;
import android.view.GestureDetector;
import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;
public class CameraGestureListener extends GestureDetector.SimpleOnGestureListener {
    public CameraGestureListener(CameraActivity a) {}
}
