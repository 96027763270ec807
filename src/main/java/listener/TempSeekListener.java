// SCAFFOLD: placeholder, to be replaced
package listener;
import android.widget.SeekBar;
import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.AdjustActivity;
public class TempSeekListener implements SeekBar.OnSeekBarChangeListener {
    public TempSeekListener(AdjustActivity a) {}
    public void onProgressChanged(SeekBar s, int p, boolean u) {}
    public void onStartTrackingTouch(SeekBar s) {}
    public void onStopTrackingTouch(SeekBar s) {}
}
