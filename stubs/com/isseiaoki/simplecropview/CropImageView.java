// SCAFFOLD: placeholder, to be replaced
package com.isseiaoki.simplecropview;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
public class CropImageView extends android.widget.ImageView {
    public CropImageView(Context c, AttributeSet a) { super(c, a); }
    public enum CropMode { FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, FREE, CIRCLE, CIRCLE_SQUARE }
    public enum RotateDirection { ROTATE_90D, ROTATE_M90D }
    public void setCropMode(CropMode m) {}
    public void setCustomRatio(int w, int h) {}
    public void rotateImage(RotateDirection d) {}
    public Bitmap getCroppedBitmap() { return null; }
}
