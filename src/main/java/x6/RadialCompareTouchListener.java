// SCAFFOLD: placeholder, to be replaced
package x6;
import el.photo.hd.camera.snap.video.panorama.Activity.BlurActivity;
public class RadialCompareTouchListener extends listener.CompareTouchListener {
    public RadialCompareTouchListener(BlurActivity a) { super((android.view.View) null); }
}
