/*
 * Tests EffectActivity, which lists 19 filter previews in effectList. Tapping an item shows that
 * filter on originalImage, and Next writes the shown result back to EditingActivity.currentBitmap.
 * Touches are sent straight into the list so its own scroll and tap handling run. The main looper
 * is idled to let a fling settle.
 */
package el.photo.hd.camera.snap.video.panorama.Activity.EditActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import el.photo.hd.camera.snap.video.panorama.Activity.EditingActivity;

@RunWith(RobolectricTestRunner.class)
public class EffectActivityTest {

    static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tap(View list, int child) {
        View c = ((android.view.ViewGroup) list).getChildAt(child);
        // Child bounds are relative to the list, so the tap is sent to the list at the child's
        // centre, not to the child itself.
        float x = (c.getLeft() + c.getRight()) / 2f, y = (c.getTop() + c.getBottom()) / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
    }

    static int shown(EffectActivity a) {
        return ((BitmapDrawable) a.originalImage.getDrawable()).getBitmap().getPixel(10, 10);
    }

    @Test
    public void tappedEffectIsShownAndNextHandsItBack() {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 80, 60));
        EditingActivity.currentBitmap = b;
        EffectActivity a = Robolectric.buildActivity(EffectActivity.class).setup().get();
        touch(a.compareButton, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.VISIBLE, a.compareImage.getVisibility());
        touch(a.compareButton, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.GONE, a.compareImage.getVisibility());

        // 19 items side by side; a drag scrolls them left
        assertEquals(19, a.effectList.getChildCount());
        assertEquals(a.effectList.getChildAt(0).getRight(), a.effectList.getChildAt(1).getLeft());
        touch(a.effectList, MotionEvent.ACTION_DOWN, 300, 40);
        touch(a.effectList, MotionEvent.ACTION_MOVE, 200, 40);
        touch(a.effectList, MotionEvent.ACTION_MOVE, 100, 40);
        touch(a.effectList, MotionEvent.ACTION_UP, 100, 40);
        // Idling the main looper lets the scroll finish before the children's positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.effectList.getChildAt(0).getLeft() < 0);

        tap(a.effectList, 0);
        int mono = shown(a);
        assertTrue(Color.red(mono) == Color.green(mono) && Color.green(mono) == Color.blue(mono));
        tap(a.effectList, 2);
        // Effect 2 turns rgb(200, 80, 60) into rgb(55, 175, 195): each channel becomes 255 minus
        // the source's.
        assertEquals(Color.rgb(55, 175, 195), shown(a));

        a.nextButton.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Color.rgb(55, 175, 195), EditingActivity.currentBitmap.getPixel(30, 20));
    }

    @Test
    public void nineteenDistinctPreviews() {
        // A freshly created bitmap is enough here; only pairwise differences between previews are
        // checked.
        EditingActivity.currentBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        EffectActivity a = Robolectric.buildActivity(EffectActivity.class).setup().get();
        for (int i = 0; i < 19; i++) {
            Bitmap p = a.filterAdapter.getPreview(i);
            // Every preview is compared with each earlier one, 19 * 18 / 2 = 171 pairs, and a
            // failure message names the pair.
            for (int j = 0; j < i; j++) assertFalse(i + " = " + j, p.sameAs(a.filterAdapter.getPreview(j)));
        }
    }
}
