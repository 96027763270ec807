// SCAFFOLD: placeholder, to be replaced
package listeners;
import android.widget.SeekBar;
import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;
public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public SeekBarChangeListener(CameraActivity a) {}
    public void onProgressChanged(SeekBar s, int p, boolean u) {}
    public void onStartTrackingTouch(SeekBar s) {}
    public void onStopTrackingTouch(SeekBar s) {}
}
