// SCAFFOLD: placeholder, to be replaced
package x6;
import el.photo.hd.camera.snap.video.panorama.Activity.BlurActivity;
public class PixelateCompareTouchListener extends listener.CompareTouchListener {
    public PixelateCompareTouchListener(BlurActivity a) { super((android.view.View) null); }
}
