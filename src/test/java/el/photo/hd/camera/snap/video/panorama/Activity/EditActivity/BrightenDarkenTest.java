/*
 * Checks the brush tools BrightenActivity and DarkenActivity. A horizontal touch stroke is painted
 * across a gradient picture, Next is clicked, and the centre pixel under the stroke is compared
 * with the source. change reduces that comparison to one sign, and also checks that a row far from
 * the stroke is left untouched. Darken also has erase and brush modes, which are toggled between
 * strokes.
 */
package el.photo.hd.camera.snap.video.panorama.Activity.EditActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import el.photo.hd.camera.snap.video.panorama.Activity.EditingActivity;

@RunWith(RobolectricTestRunner.class)
public class BrightenDarkenTest {
    // 200x100, red by x, green by y, blue 100: no channel at 0 or 255 under the stroke.
    static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 100; y++)
            for (int x = 0; x < 200; x++) b.setPixel(x, y, Color.rgb(x, 2 * y, 100));
        return b;
    }

    // A stroke along y = 50, about 24 px wide.
    static void stroke(View v) {
        int[] a = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] x = {20, 100, 180, 180};
        // Event times 0 to 3 keep the down, moves and up in order; the stroke runs from x 20 to
        // 180.
        for (int i = 0; i < 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(0, i, a[i], x[i], 50, 0));
    }

    // Sign of the change of every channel at (100, 50); 0 when the pixel is unchanged.
    static int change(Bitmap pic, View next) {
        next.performClick();
        int p = pic.getPixel(100, 50), q = EditingActivity.currentBitmap.getPixel(100, 50);
        // Row 5 lies well outside a stroke about 24 px wide centred on row 50, so it must come
        // back unchanged.
        assertEquals(pic.getPixel(100, 5), EditingActivity.currentBitmap.getPixel(100, 5));
        int r = Integer.signum(Color.red(q) - Color.red(p));
        assertEquals(r, Integer.signum(Color.green(q) - Color.green(p)));
        assertEquals(r, Integer.signum(Color.blue(q) - Color.blue(p)));
        // The centre pixel is rgb(100, 100, 100), so each channel can move either way; all three
        // must share one sign.
        return q == p ? 0 : r;
    }

    @Test
    public void brightenStrokeLightensThePictureUnderIt() {
        Bitmap pic = picture();
        EditingActivity.currentBitmap = pic;
        BrightenActivity a = Robolectric.buildActivity(BrightenActivity.class).setup().get();
        // The comparison image is visible only while the button is held down.
        a.compareButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, a.compareImage.getVisibility());
        a.compareButton.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, a.compareImage.getVisibility());
        stroke(a.brightenView);
        assertEquals(1, change(pic, a.nextButton));
        assertEquals(200, EditingActivity.currentBitmap.getWidth());
        assertTrue(a.isFinishing());
    }

    @Test
    public void darkenStrokeDarkensAndEraseBringsThePictureBack() {
        Bitmap pic = picture();
        EditingActivity.currentBitmap = pic;
        DarkenActivity a = Robolectric.buildActivity(DarkenActivity.class).setup().get();
        stroke(a.darkenView);
        assertEquals(-1, change(pic, a.nextButton));
        // In erase mode the stroke removes the darkening, so the handed-back centre pixel equals
        // the source again.
        a.eraseLayout.performClick();
        stroke(a.darkenView);
        assertEquals(0, change(pic, a.nextButton));
        // Switching back to the brush makes the same stroke darken again.
        a.brushLayout.performClick();
        stroke(a.darkenView);
        assertEquals(-1, change(pic, a.nextButton));
    }
}
