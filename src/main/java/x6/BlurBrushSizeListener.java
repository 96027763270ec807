// SCAFFOLD: placeholder, to be replaced
package x6;
import android.widget.SeekBar;
import el.photo.hd.camera.snap.video.panorama.Activity.BlurActivity;
public class BlurBrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public BlurBrushSizeListener(BlurActivity a) {}
    public void onProgressChanged(SeekBar s, int p, boolean u) {}
    public void onStartTrackingTouch(SeekBar s) {}
    public void onStopTrackingTouch(SeekBar s) {}
}
