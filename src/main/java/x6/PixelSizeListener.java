// SCAFFOLD: placeholder, to be replaced
package x6;
import android.widget.SeekBar;
import el.photo.hd.camera.snap.video.panorama.Activity.BlurActivity;
public class PixelSizeListener implements SeekBar.OnSeekBarChangeListener {
    public PixelSizeListener(BlurActivity a) {}
    public void onProgressChanged(SeekBar s, int p, boolean u) {}
    public void onStartTrackingTouch(SeekBar s) {}
    public void onStopTrackingTouch(SeekBar s) {}
}
