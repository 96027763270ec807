// SCAFFOLD: placeholder, to be replaced
package listeners;
import android.view.View;
import el.photo.hd.camera.snap.video.panorama.Activity.TextActivity;
public class StickerClickListener implements View.OnClickListener {
    public StickerClickListener(TextActivity a) {}
    public void onClick(View v) {}
}
