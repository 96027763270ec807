// SCAFFOLD: placeholder, to be replaced
package listeners;
import android.view.MotionEvent;
import android.view.View;
import el.photo.hd.camera.snap.video.panorama.Activity.TextActivity;
public class TextCompareTouchListener implements View.OnTouchListener {
    public TextCompareTouchListener(TextActivity a) {}
    public boolean onTouch(View v, MotionEvent e) { return true; }
}
