/*
 * Keeps a mutable ARGB copy of source as the drawn layer and erases it along touch strokes with a
 * round CLEAR-mode paint. onTouchEvent maps the touch into the copy's pixels, draws a dot on down
 * and a line from the last point on each move and up, then invalidates so onDraw stretches the
 * copy over the whole view. reset() replaces the copy and bitmapCanvas together, because strokes
 * only land on that canvas.
 */
package d7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the sharp picture over the blurred one laid below it. A touch stroke clears the sharp
 * copy along its path, brushSize pixels wide, so the blurred picture shows there; reset()
 * brings the sharp picture back whole.
 */
public class BlurBrushView extends View {
    public final Bitmap source;
    public Bitmap bitmap;
    public Canvas bitmapCanvas;
    public final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Matches the brush seek bars' start value of 20.
    public float brushSize = 20;
    public float lastX;
    public float lastY;

    public BlurBrushView(Context context, Bitmap source) {
        super(context);
        this.source = source;
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        reset();
    }

    public void setBrushSize(float size) {
        // Sizes below 1 are raised to 1, so a bar value of 0 still rubs a thin line. The width is
        // in picture pixels, not view pixels.
        brushSize = Math.max(1, size);
    }

    public void reset() {
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        bitmapCanvas = new Canvas(bitmap);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The picture is drawn stretched over the view, so the touch is scaled to its pixels.
        float sx = getWidth() > 0 ? (float) bitmap.getWidth() / getWidth() : 1;
        // Before layout the view size is 0, so the scale falls back to 1 instead of dividing by
        // zero. For example, a 1000 px wide picture in a 500 px view gives sx = 2.
        float sy = getHeight() > 0 ? (float) bitmap.getHeight() / getHeight() : 1;
        float x = event.getX() * sx;
        float y = event.getY() * sy;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // A tap alone rubs one round dot.
                bitmapCanvas.drawPoint(x, y, brushPaint());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // UP draws too, so the last segment up to the lift point is not lost.
                bitmapCanvas.drawLine(lastX, lastY, x, y, brushPaint());
                lastX = x;
                lastY = y;
                break;
            default:
                // Other actions, such as a second pointer, are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    Paint brushPaint() {
        erasePaint.setStrokeWidth(brushSize);
        return erasePaint;
    }
}
