// SCAFFOLD: placeholder, to be replaced
package editlisteners;
import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.DarkenActivity;
public class DarkenCompareTouchListener extends listener.CompareTouchListener {
    public DarkenCompareTouchListener(DarkenActivity a) { super((android.view.View) null); }
}
