// SCAFFOLD: placeholder, to be replaced
package editlisteners;
import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.RotateActivity;
public class RotateCompareTouchListener extends listener.CompareTouchListener {
    public RotateCompareTouchListener(RotateActivity a) { super((android.view.View) null); }
}
