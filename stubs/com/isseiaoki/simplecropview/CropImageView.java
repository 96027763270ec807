// Stand-in (stubs/) for the crop view library, which is not served: a working crop frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for SimpleCropView's CropImageView (the library is not served here). It shows the
 * picture fitted and centred with a crop frame of the mode's ratio, largest and centred in the
 * picture; a drag moves the frame, rotateImage turns the picture by 90 degrees, and
 * getCroppedBitmap returns the framed pixels.
 */
public class CropImageView extends android.widget.ImageView {
    public enum CropMode { FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, FREE, CIRCLE, CIRCLE_SQUARE, CUSTOM }
    public enum RotateDirection { ROTATE_90D, ROTATE_M90D }

    public Bitmap bitmap;
    public CropMode cropMode = CropMode.FIT_IMAGE;
    public int customRatioX = 1, customRatioY = 1;
    // the frame in picture pixels
    public final RectF frame = new RectF();
    public float lastX, lastY;
    public final Paint dimPaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The attributes go only to ImageView; none of the library's own crop attributes, such as crop
     * mode or frame colour, are read here, unlike SimpleCropView, which sets up the frame from
     * them.
     */
    public CropImageView(Context c, AttributeSet a) {
        super(c, a);
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public void setCustomRatio(int w, int h) {
        customRatioX = w;
        customRatioY = h;
        setCropMode(CropMode.CUSTOM);
    }

    public void rotateImage(RotateDirection direction) {
        if (bitmap == null) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] src = new int[w * h];
        int[] dst = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        // the turned picture is h wide and w high
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (direction == RotateDirection.ROTATE_90D) dst[x * h + (h - 1 - y)] = src[y * w + x];
                else dst[(w - 1 - x) * h + y] = src[y * w + x];
            }
        }
        Bitmap turned = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        turned.setPixels(dst, 0, h, 0, 0, h, w);
        setImageBitmap(turned);
    }

    // width:height of the frame; 0 when the frame is the whole picture
    public float ratio() {
        switch (cropMode) {
            case SQUARE: case CIRCLE: case CIRCLE_SQUARE: return 1f;
            case RATIO_3_4: return 3f / 4f;
            case RATIO_4_3: return 4f / 3f;
            case RATIO_9_16: return 9f / 16f;
            case RATIO_16_9: return 16f / 9f;
            case CUSTOM: return (float) customRatioX / customRatioY;
            default: return 0f;
        }
    }

    // The largest frame of the mode's ratio, centred in the picture.
    public void resetFrame() {
        if (bitmap == null) return;
        float w = bitmap.getWidth(), h = bitmap.getHeight(), r = ratio();
        float fw = w, fh = h;
        if (r > 0) {
            if (w / h > r) fw = h * r;
            else fh = w / r;
        }
        frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        invalidate();
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) return null;
        int x = Math.round(frame.left), y = Math.round(frame.top);
        int w = Math.min(Math.round(frame.width()), bitmap.getWidth() - x);
        int h = Math.min(Math.round(frame.height()), bitmap.getHeight() - y);
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, x, y, w, h);
        if (cropMode == CropMode.CIRCLE) {
            // the corners outside the circle become transparent
            float cx = w / 2f, cy = h / 2f;
            for (int j = 0; j < h; j++)
                for (int i = 0; i < w; i++) {
                    float dx = (i + 0.5f - cx) / cx, dy = (j + 0.5f - cy) / cy;
                    if (dx * dx + dy * dy > 1f) px[j * w + i] = Color.TRANSPARENT;
                }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    // scale from picture pixels to view pixels, as FIT_CENTER draws it
    public float scale() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return 0f;
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float s = scale();
        if (s == 0f) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            // A drag anywhere only moves the whole frame; this stub has no corner handles, so the
            // frame can never be resized, unlike SimpleCropView, where dragging a handle resizes
            // it, freely in FREE mode and at the mode's ratio otherwise.
            case MotionEvent.ACTION_MOVE:
                float dx = (event.getX() - lastX) / s, dy = (event.getY() - lastY) / s;
                lastX = event.getX();
                lastY = event.getY();
                // the frame stays inside the picture
                dx = Math.max(-frame.left, Math.min(dx, bitmap.getWidth() - frame.right));
                dy = Math.max(-frame.top, Math.min(dy, bitmap.getHeight() - frame.bottom));
                frame.offset(dx, dy);
                invalidate();
                return true;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float s = scale();
        if (s == 0f) return;
        float ox = (getWidth() - bitmap.getWidth() * s) / 2, oy = (getHeight() - bitmap.getHeight() * s) / 2;
        RectF f = new RectF(ox + frame.left * s, oy + frame.top * s, ox + frame.right * s, oy + frame.bottom * s);
        // dim the picture outside the frame, then outline it
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(ox, oy, ox + bitmap.getWidth() * s, oy + bitmap.getHeight() * s, Path.Direction.CW);
        boolean round = cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE;
        if (round) outside.addOval(f, Path.Direction.CW);
        else outside.addRect(f, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        if (round) canvas.drawOval(f, framePaint);
        else canvas.drawRect(f, framePaint);
    }
}
