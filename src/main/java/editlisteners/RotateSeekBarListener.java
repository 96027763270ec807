// SCAFFOLD: placeholder, to be replaced
package editlisteners;
import android.widget.SeekBar;
import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.RotateActivity;
public class RotateSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public RotateSeekBarListener(RotateActivity a) {}
    public void onProgressChanged(SeekBar s, int p, boolean u) {}
    public void onStartTrackingTouch(SeekBar s) {}
    public void onStopTrackingTouch(SeekBar s) {}
}
