/*
 * Tests RotateActivity on a 60x40 blue picture with a red 15x10 top-left mark. Flips, the rotate
 * bar, and the compare button are driven, then Next is clicked. Where the mark ends up in the
 * handed-back EditingActivity.currentBitmap shows which way the picture was turned.
 */
package el.photo.hd.camera.snap.video.panorama.Activity.EditActivity;

import static org.junit.Assert.*;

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
public class RotateActivityTest {

    // 60x40 blue with a red top-left corner
    static RotateActivity start() {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        for (int x = 0; x < 15; x++) for (int y = 0; y < 10; y++) b.setPixel(x, y, Color.RED);
        EditingActivity.currentBitmap = b;
        return Robolectric.buildActivity(RotateActivity.class).setup().get();
    }

    static Bitmap next(RotateActivity a) {
        a.nextButton.performClick();
        assertTrue(a.isFinishing());
        return EditingActivity.currentBitmap;
    }

    // is the snapshot red at this fraction of its width and height
    static boolean red(Bitmap b, double fx, double fy) {
        int c = b.getPixel((int) (b.getWidth() * fx), (int) (b.getHeight() * fy));
        // A red-enough, blue-poor pixel counts as the mark; sampling by fraction keeps the check
        // independent of the output's scaled size.
        return Color.red(c) > 200 && Color.blue(c) < 60;
    }

    @Test
    public void nextHandsBackTheTrimmedPictureAndCompareShowsWhileHeld() {
        RotateActivity a = start();
        a.compareButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, a.compareImage.getVisibility());
        a.compareButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, a.compareImage.getVisibility());
        Bitmap out = next(a);
        // The trimmed result keeps the 60 / 40 = 1.5 shape.
        assertEquals(1.5, (double) out.getWidth() / out.getHeight(), 0.05);
        assertTrue(red(out, 0.1, 0.1));
        assertFalse(red(out, 0.9, 0.1));
    }

    @Test
    public void eachFlipMirrorsTheMarkedCornerAndASecondTapUndoesIt() {
        RotateActivity a = start();
        // Each case starts fresh, because Next finishes the activity.
        a.hFlipLayout.performClick();
        Bitmap out = next(a);
        assertTrue(red(out, 0.9, 0.1));
        assertFalse(red(out, 0.1, 0.1));

        a = start();
        a.vFlipLayout.performClick();
        out = next(a);
        assertTrue(red(out, 0.1, 0.9));
        assertFalse(red(out, 0.1, 0.1));

        a = start();
        a.hFlipLayout.performClick();
        a.hFlipLayout.performClick();
        assertTrue(red(next(a), 0.1, 0.1));
    }

    @Test
    public void rotateBarTurnsThePicture() {
        RotateActivity a = start();
        a.rotateLayout.performClick();
        assertEquals(View.VISIBLE, a.panel.getVisibility());
        // Turning the bar to 90 must swap the shape to tall and carry the top-left mark to the top
        // right.
        a.rotateSeekBar.setProgress(90);
        Bitmap out = next(a);
        // turned a quarter clockwise: upright, the red corner top right
        assertTrue(out.getWidth() < out.getHeight());
        assertTrue(red(out, 0.9, 0.1));
    }
}
