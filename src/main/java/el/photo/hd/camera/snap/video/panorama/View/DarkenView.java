// SCAFFOLD: placeholder, to be replaced
package el.photo.hd.camera.snap.video.panorama.View;
import android.content.Context;
import android.util.AttributeSet;
public class DarkenView extends android.widget.ImageView {
    public DarkenView(Context c, AttributeSet a) { super(c, a); }
    public void setIsTouchAllow(boolean b) {}
    public void initDrawing() {}
    public void setPaintColor(int c) {}
    public void setBrushMode() {}
    public void setEraseMode() {}
}
