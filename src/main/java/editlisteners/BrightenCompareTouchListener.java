// SCAFFOLD: placeholder, to be replaced
package editlisteners;
import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.BrightenActivity;
public class BrightenCompareTouchListener extends listener.CompareTouchListener {
    public BrightenCompareTouchListener(BrightenActivity a) { super((android.view.View) null); }
}
