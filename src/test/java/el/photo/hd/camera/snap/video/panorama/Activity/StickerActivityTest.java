/*
 * Drives StickerActivity on the 60x40 red and blue picture from TextActivityTest and checks what
 * Next and Back leave in the static EditingActivity.currentBitmap. The withSticker helper sets
 * that bitmap before the activity is built, because the activity is created from it. After the
 * click it lays the window out again, so the new sticker has a size before any touch or rendering.
 */
package el.photo.hd.camera.snap.video.panorama.Activity;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import el.photo.hd.camera.snap.video.panorama.R;
import sticker.StickerImageView;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    StickerActivity withSticker() {
        EditingActivity.currentBitmap = TextActivityTest.picture();
        StickerActivity s = Robolectric.buildActivity(StickerActivity.class).setup().get();
        // Clicks the list child at index 1; the green colour checked at the picture's centre below
        // comes from this item.
        s.stickerList.getChildAt(1).performClick();
        TextActivityTest.layout(s);
        return s;
    }

    @Test
    public void tappedItemIsDrawnOnThePicture() {
        StickerActivity s = withSticker();
        FrameLayout stickers = s.findViewById(R.id.fl_Sticker);
        assertEquals(1, stickers.getChildCount());
        StickerImageView sticker = (StickerImageView) stickers.getChildAt(0);
        assertEquals(View.VISIBLE, sticker.deleteButton.getVisibility());
        View compare = s.findViewById(R.id.sticker_iv_Compare);
        // Compare shows compareImage only while pressed; on release it becomes GONE, not
        // INVISIBLE.
        TextActivityTest.touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(View.VISIBLE, s.compareImage.getVisibility());
        TextActivityTest.touch(compare, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(View.GONE, s.compareImage.getVisibility());

        s.findViewById(R.id.sticker_Next).performClick();
        assertTrue(s.isFinishing());
        Bitmap out = EditingActivity.currentBitmap;
        int w = out.getWidth(), h = out.getHeight();
        // The result keeps the input's 60:40 = 1.5 shape within 0.05, though its pixel size may
        // differ from 60x40.
        assertEquals(1.5, w / (double) h, 0.05);
        // The green sticker lies at the centre; the picture is unchanged elsewhere.
        assertEquals(0xFF00C853, out.getPixel(w / 2, h / 2));
        // The probes at w/4 and 3w/4 fall in the red and blue halves, clear of a sticker centred
        // at w/2.
        assertEquals(Color.RED, out.getPixel(w / 4, h / 2));
        assertEquals(Color.BLUE, out.getPixel(3 * w / 4, h / 2));
        // Neither 0xFFE53935 nor pure white may appear anywhere, so the sticker's controls must be
        // hidden before the picture is rendered.
        assertEquals(0, TextActivityTest.count(out, 0xFFE53935));
        assertEquals(0, TextActivityTest.count(out, Color.WHITE));
    }

    @Test
    public void backHandsBackNothingNew() {
        StickerActivity s = withSticker();
        Bitmap given = EditingActivity.currentBitmap;
        s.findViewById(R.id.sticker_Back).performClick();
        assertTrue(s.isFinishing());
        // assertSame requires Back to leave the very same Bitmap object in place, not an equal
        // copy.
        assertSame(given, EditingActivity.currentBitmap);
    }
}
