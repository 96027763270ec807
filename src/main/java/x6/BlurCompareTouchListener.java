// SCAFFOLD: placeholder, to be replaced
package x6;
import el.photo.hd.camera.snap.video.panorama.Activity.BlurActivity;
public class BlurCompareTouchListener extends listener.CompareTouchListener {
    public BlurCompareTouchListener(BlurActivity a) { super((android.view.View) null); }
}
