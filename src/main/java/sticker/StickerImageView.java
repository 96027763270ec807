// SCAFFOLD: placeholder, to be replaced
package sticker;
import android.content.Context;
import android.graphics.Bitmap;
public class StickerImageView extends StickerView {
    public StickerImageView(Context c, OnSelectListener l) { super(c); }
    public void setImageBitmap(Bitmap b) {}
}
