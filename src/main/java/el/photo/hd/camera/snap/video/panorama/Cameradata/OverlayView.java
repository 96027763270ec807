/*
 * Draws the focus band over the camera view. Each onDraw reads everything from the static
 * CameraActivity.cameraView: the band from cv.focusPosition and cv.focusRange, and the picture's
 * bounds from cv.frameRect. The view keeps no state beyond its two paints, so whoever changes
 * those values must invalidate it to show the change.
 */
package el.photo.hd.camera.snap.video.panorama.Cameradata;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// Over the camera view, shows where the sharp band is while cameraView.overlayVisible: the blurred
// parts shaded, the band's edges as lines.
public class OverlayView extends View {
    public final Paint shade = new Paint();
    public final Paint line = new Paint();

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black at half alpha, so the picture stays visible under the shade.
        shade.setColor(0x80000000);
        line.setColor(Color.WHITE);
        line.setStrokeWidth(3f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraView cv = CameraActivity.cameraView;
        if (cv == null || !cv.overlayVisible) return;
        // the picture's place on screen, or the whole view before one is drawn
        RectF f = cv.frameRect.isEmpty() ? new RectF(0, 0, getWidth(), getHeight()) : cv.frameRect;
        // focusPosition and focusRange are mapped from a -1 to 1 scale onto the frame's height.
        // With position 0, range 0.5 and a 1000 px frame at top 0, top is 250 and bottom is 750.
        float top = f.top + (cv.focusPosition - cv.focusRange + 1f) / 2f * f.height();
        float bottom = f.top + (cv.focusPosition + cv.focusRange + 1f) / 2f * f.height();
        // Clamped, so a band reaching past the frame gives an empty shade rect instead of an
        // inverted one.
        canvas.drawRect(f.left, f.top, f.right, Math.max(f.top, top), shade);
        canvas.drawRect(f.left, Math.min(f.bottom, bottom), f.right, f.bottom, shade);
        canvas.drawLine(f.left, top, f.right, top, line);
        canvas.drawLine(f.left, bottom, f.right, bottom, line);
    }

    // The activity clears overlayVisible when the fade ends, after this; redraw then.
    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        postInvalidate();
    }
}
