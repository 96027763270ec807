/*
 * The picture view is made on demand by getMainView(), which StickerView's constructor calls. So
 * setImageBitmap() works once construction has finished.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/** A sticker showing a picture at its own size (smaller if the parent is smaller). */
public class StickerImageView extends StickerView {
    /**
     * Declared without an initializer: getMainView() sets it during the super constructor, and an
     * initializer would run after that and overwrite it.
     */
    public ImageView imageView;

    public StickerImageView(Context context, OnSelectListener listener) {
        super(context, listener);
    }

    @Override
    protected View getMainView() {
        // The null check makes repeated calls return the same view.
        if (this.imageView == null) {
            this.imageView = new ImageView(getContext());
            this.imageView.setAdjustViewBounds(true);
            this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        return this.imageView;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }
}
