// SCAFFOLD: placeholder, to be replaced
package el.photo.hd.camera.snap.video.panorama.Cameradata;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
public class OverlayView extends View {
    public OverlayView(Context c, AttributeSet a) { super(c, a); }
}
