/*
 * Tests FrameActivity and OverLayActivity on a shared gradient picture placed in
 * EditingActivity.currentBitmap. An item is chosen from each list, and the handed-back bitmap is
 * then checked at an edge, the centre, and a corner. Back must leave the original object in place.
 */
package el.photo.hd.camera.snap.video.panorama.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameOverlayTest {
    static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 100; y++)
            for (int x = 0; x < 200; x++) b.setPixel(x, y, Color.rgb(x, 2 * y, 100));
        // Each test starts its screen after this, because the activities read currentBitmap when
        // they are set up.
        EditingActivity.currentBitmap = b;
        return b;
    }

    @Test
    public void frameIsDrawnAlongThePictureEdges() {
        Bitmap pic = picture();
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        a.frameList.getChildAt(1).performClick();
        a.nextButton.performClick();
        Bitmap out = EditingActivity.currentBitmap;
        assertEquals(200, out.getWidth());
        assertEquals(100, out.getHeight());
        // Frame 1 paints black at the left edge (x = 3) and the bottom (y = 96) but leaves the
        // centre pixel as it was; the size stays 200x100.
        assertEquals(Color.BLACK, out.getPixel(3, 50));
        assertEquals(Color.BLACK, out.getPixel(100, 96));
        assertEquals(pic.getPixel(100, 50), out.getPixel(100, 50));
        assertTrue(a.isFinishing());
    }

    @Test
    public void overlayIsLaidOverThePictureAtTheBarsOpacity() {
        Bitmap pic = picture();
        OverLayActivity a = Robolectric.buildActivity(OverLayActivity.class).setup().get();
        a.overlayList.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, a.opacityLayout.getVisibility());
        a.opacityBar.setProgress(255);
        a.nextButton.performClick();
        Bitmap out = EditingActivity.currentBitmap;
        assertEquals(200, out.getWidth());
        // At opacity 255 the centre takes the overlay's own opaque colour, while the corners near
        // (1, 1) and (198, 98) keep the source pixels.
        assertEquals(0xFFFF9800, out.getPixel(100, 50));
        assertEquals(pic.getPixel(1, 1), out.getPixel(1, 1));
        assertEquals(pic.getPixel(198, 98), out.getPixel(198, 98));
    }

    @Test
    public void backHandsBackNothingNew() {
        Bitmap pic = picture();
        FrameActivity f = Robolectric.buildActivity(FrameActivity.class).setup().get();
        f.frameList.getChildAt(0).performClick();
        f.backButton.performClick();
        // Back must leave the very same bitmap object in place, not a copy.
        assertSame(pic, EditingActivity.currentBitmap);
        OverLayActivity o = Robolectric.buildActivity(OverLayActivity.class).setup().get();
        o.overlayList.getChildAt(0).performClick();
        o.backButton.performClick();
        assertSame(pic, EditingActivity.currentBitmap);
        assertTrue(f.isFinishing() && o.isFinishing());
    }
}
