// SCAFFOLD: placeholder, to be replaced
package editlisteners;
import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.EffectActivity;
public class EffectCompareTouchListener extends listener.CompareTouchListener {
    public EffectCompareTouchListener(EffectActivity a) { super((android.view.View) null); }
}
