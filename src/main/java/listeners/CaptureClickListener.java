// SCAFFOLD: placeholder, to be replaced
package listeners;
import android.media.MediaActionSound;
import android.view.View;
import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;
public class CaptureClickListener implements View.OnClickListener {
    public CaptureClickListener(CameraActivity a, MediaActionSound s, View f) {}
    public void onClick(View v) {}
}
