/*
 * Calls must come in order. initDrawing has to run before setPaintColor, the mode setters or any
 * touch, since they all use strokePaint. Until onSizeChanged has made the mask, touches go to
 * ImageView unchanged. The mask is drawn on only through strokeCanvas, and each new size replaces
 * it with a blank one, dropping earlier strokes. lastX and lastY join each touch event to the one
 * before it.
 */
package el.photo.hd.camera.snap.video.panorama.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that paints touch strokes over its picture (Brighten and Darken screens). Strokes
 * go into strokeBitmap, a mask the size of the view, which onDraw lays over the picture in the
 * paint colour. In erase mode a stroke clears the mask, so the picture shows again.
 */
public class DarkenView extends ImageView {
    public boolean isTouchAllow;
    public Bitmap strokeBitmap;
    public Canvas strokeCanvas;
    public Paint strokePaint;
    // Draws the mask with the paint colour's alpha.
    public Paint maskPaint;
    public float lastX;
    public float lastY;

    public DarkenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsTouchAllow(boolean allow) {
        this.isTouchAllow = allow;
    }

    public void initDrawing() {
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // 24 dp, converted to pixels for the screen's density.
        this.strokePaint.setStrokeWidth(24 * getResources().getDisplayMetrics().density);
        this.maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * Strokes go into the mask opaque, so where they overlap they don't add up; the colour's own
     * alpha is applied once, when the mask is drawn.
     */
    public void setPaintColor(int color) {
        // For example, a colour with alpha 0x40 paints fully opaque strokes, and the whole mask is
        // then drawn once at alpha 0x40.
        this.strokePaint.setColor(color | 0xFF000000);
        this.maskPaint.setAlpha(Color.alpha(color));
    }

    public void setBrushMode() {
        this.strokePaint.setXfermode(null);
    }

    public void setEraseMode() {
        // CLEAR writes transparent pixels into strokeCanvas, so it removes mask there only; the
        // picture itself is drawn by ImageView and is never changed.
        this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            this.strokeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            this.strokeCanvas = new Canvas(this.strokeBitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.isTouchAllow || this.strokeCanvas == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A dot on touch down, so a plain tap leaves a mark; later events draw a segment
                // from the previous point.
                this.strokeCanvas.drawPoint(x, y, this.strokePaint);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                this.strokeCanvas.drawLine(this.lastX, this.lastY, x, y, this.strokePaint);
                break;
        }
        this.lastX = x;
        this.lastY = y;
        invalidate();
        // Consuming the down is what makes the view receive the moves and the up that follow.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.strokeBitmap != null) {
            // Drawn at 0,0 in view coordinates, the same ones getX and getY gave the strokes, so
            // marks stay where the finger drew them however the picture is scaled.
            canvas.drawBitmap(this.strokeBitmap, 0, 0, this.maskPaint);
        }
    }
}
