// SCAFFOLD: placeholder, to be replaced
package k6;
import android.graphics.Bitmap;
public class ImageEffects {
    public static Bitmap blur(Bitmap b, float f) { return b; }
    public static Bitmap radialBlur(Bitmap b, float x, float y, float a) { return b; }
}
