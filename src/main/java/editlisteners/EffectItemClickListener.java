// SCAFFOLD: placeholder, to be replaced
package editlisteners;
import android.view.View;
import android.widget.AdapterView;
import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.EffectActivity;
public class EffectItemClickListener implements AdapterView.OnItemClickListener {
    public EffectItemClickListener(EffectActivity a) {}
    public void onItemClick(AdapterView<?> p, View v, int pos, long id) {}
}
