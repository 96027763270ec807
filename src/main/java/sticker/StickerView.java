// SCAFFOLD: placeholder, to be replaced
package sticker;
import android.content.Context;
import android.widget.FrameLayout;
public class StickerView extends FrameLayout {
    public StickerView(Context c) { super(c); }
    public interface OnSelectListener { void onSelected(); }
    public void setControlItemsHidden(boolean b) {}
}
