// SCAFFOLD: placeholder, to be replaced
package d7;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
public class BlurBrushView extends View {
    public BlurBrushView(Context c, Bitmap b) { super(c); }
    public void reset() {}
}
