// SCAFFOLD: placeholder, to be replaced
package x6;
import android.view.View;
import el.photo.hd.camera.snap.video.panorama.Activity.BlurActivity;
public class OriginalImageClickListener implements View.OnClickListener {
    public OriginalImageClickListener(BlurActivity a) {}
    public void onClick(View v) {}
}
