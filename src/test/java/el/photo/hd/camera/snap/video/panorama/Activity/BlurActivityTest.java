/*
 * Runs BlurActivity under Robolectric on small synthetic pictures and checks its results pixel by
 * pixel. It covers the five blur variants, mode choices made before the first blur finishes, brush
 * strokes and Reset, the pixel size bar, the radial mask and the result handed back on Done. Most
 * tests go through start(), which puts the input in EditingActivity.currentBitmap and runs
 * background tasks at once. Done's result is read back from that same static field.
 */
package el.photo.hd.camera.snap.video.panorama.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import el.photo.hd.camera.snap.video.panorama.R;

@RunWith(RobolectricTestRunner.class)
public class BlurActivityTest {

    // Every column has its own red, every row its own green, and 3-px squares alternate blue.
    static Bitmap picture(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Red steps by 4 per column and green by 6 per row, so any mixing across columns
                // or rows changes a pixel. Blue switches between 0 and 200, giving sharp edges
                // that every blur softens.
                b.setPixel(x, y, Color.rgb(x % 60 * 4, y % 40 * 6, (x / 3 + y / 3) % 2 * 200));
            }
        }
        return b;
    }

    // Starts the screen as the editor does; BlurTask runs at once and its result is delivered.
    static BlurActivity start(Bitmap source) {
        EditingActivity.currentBitmap = source;
        // Async tasks run on the calling thread as soon as they are queued.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BlurActivity a = Robolectric.buildActivity(BlurActivity.class).setup().get();
        // Drains the main looper, so results posted back from the tasks arrive before the test
        // reads them.
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Coordinates are relative to v, since the event is dispatched to v itself.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static void stroke(View v, float x1, float x2, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x1, y);
        touch(v, MotionEvent.ACTION_MOVE, x2, y);
        touch(v, MotionEvent.ACTION_UP, x2, y);
    }

    static Bitmap shown(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    static void click(BlurActivity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void fiveBlurVariantsDifferFromSourceAndEachOther() {
        Bitmap src = picture(60, 40);
        BlurActivity a = start(src);
        Bitmap[] kinds = {a.simpleBitmap, a.lineBitmap, a.glassBitmap, a.boxBitmap, a.pixelBitmap};
        for (int i = 0; i < kinds.length; i++) {
            assertEquals(60, kinds[i].getWidth());
            // sameAs compares size, config and pixels, so false here means at least one of them
            // differs.
            assertFalse("kind " + i, kinds[i].sameAs(src));
            for (int j = 0; j < i; j++) {
                assertFalse("kinds " + j + " and " + i, kinds[i].sameAs(kinds[j]));
            }
        }
        // The glass preview under the brush differs from the sharp picture too.
        assertFalse(shown(a.originalImage).sameAs(src));
    }

    @Test
    public void modesAndOptionsPickedBeforeTheFirstBlurWaitForIt() {
        EditingActivity.currentBitmap = picture(60, 40);
        List<Runnable> tasks = new ArrayList<>();
        // Tasks are queued instead of run, so the clicks below happen while the first blur is
        // still pending.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        BlurActivity a = Robolectric.buildActivity(BlurActivity.class).setup().get();
        click(a, R.id.iv_Redialblur);
        click(a, R.id.imag_blur_box);
        // Only now does the blur run; idle() then delivers its result.
        tasks.forEach(Runnable::run);
        idle();
        // the first result is the stored choice, line blur, with its mask drawn
        assertTrue(a.blurredBitmap.sameAs(a.lineBitmap));
        assertFalse(shown(a.overlayImage).sameAs(a.blurredBitmap));
        // Once the result is in, the same box click switches blurredBitmap at once.
        click(a, R.id.imag_blur_box);
        assertTrue(a.blurredBitmap.sameAs(a.boxBitmap));
    }

    @Test
    public void brushStrokeClearsOnlyNearTheStrokeAndResetRestores() {
        Bitmap src = picture(60, 40);
        BlurActivity a = start(src);
        // Brush size 6; the band checked below allows 4 px around the stroke line on every side.
        a.brushSizeSeek.setProgress(6);
        stroke(a.blurBrushView, 10, 40, 20);
        Bitmap b = a.blurBrushView.bitmap;
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 60; x++) {
                // x 6..44 is the stroke's 10..40 widened by 4 at each end. Every pixel outside
                // this band must equal the source exactly.
                boolean near = x >= 6 && x <= 44 && Math.abs(y - 20) <= 4;
                if (!near) {
                    assertEquals(x + "," + y, src.getPixel(x, y), b.getPixel(x, y));
                }
            }
        }
        // On the stroke line and 2 px beside it, the brush has cleared the picture to full
        // transparency.
        assertEquals(0, Color.alpha(b.getPixel(25, 20)));
        assertEquals(0, Color.alpha(b.getPixel(25, 22)));
        click(a, R.id.blur_iiv_Reset);
        // Reset brings back the whole source, the cleared pixels included.
        assertTrue(a.blurBrushView.bitmap.sameAs(src));
    }

    @Test
    public void pixelSizeBarSetsBlocksPerSideAtLeastOne() {
        BlurActivity a = start(picture(60, 40));
        click(a, R.id.iv_Pixalblur);
        click(a, R.id.pixelate_iiv_Pixelate);
        // Called before touching the bar, whose measured width and height the touch points below
        // depend on.
        TextActivityTest.layout(a);
        View bar = a.pixelSizeSeek;
        // A tap at one eighth of the bar's width. The exact progress depends on the bar's layout,
        // so only a range is checked.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 8f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 8f, bar.getHeight() / 2f);
        int blocks = a.pixelSizeSeek.getProgress();
        assertTrue("progress " + blocks, blocks > 2 && blocks < 50);
        // Red changes every column, so each block has its own mean colour, and counting colour
        // runs along the top row counts the blocks.
        assertEquals(blocks, runs(shown(a.pixelateOriginalImage)));
        touch(bar, MotionEvent.ACTION_DOWN, 0, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, 0, bar.getHeight() / 2f);
        // Tapping the left edge gives progress 0; the listener still uses one block, so the top
        // row becomes a single colour.
        assertEquals(0, a.pixelSizeSeek.getProgress());
        assertEquals(1, runs(shown(a.pixelateOriginalImage)));
    }

    // Runs of equal colour along the top row.
    static int runs(Bitmap b) {
        // Starts at 1 for the first run and adds one at every colour change; a row of 60 different
        // colours gives 60.
        int n = 1;
        for (int x = 1; x < b.getWidth(); x++) {
            if (b.getPixel(x, 0) != b.getPixel(x - 1, 0)) n++;
        }
        return n;
    }

    @Test
    public void radialMaskKeepsTouchPointSharpAndFarCornerBlurred() {
        // A larger picture leaves a long distance from the touch point to the far corner for the
        // mask to change over.
        Bitmap src = picture(240, 200);
        BlurActivity a = start(src);
        click(a, R.id.iv_Redialblur);
        // In the default line mode a touch rebuilds the zoom blur around the touch point.
        touch(a.overlayImage, MotionEvent.ACTION_DOWN, 80, 120);
        touch(a.overlayImage, MotionEvent.ACTION_UP, 80, 120);
        idle();
        // The zoom blur centred on the touch leaves that pixel exactly as it was.
        assertEquals(src.getPixel(80, 120), a.lineBitmap.getPixel(80, 120));
        assertTrue(a.lineBitmap.getPixel(239, 0) != src.getPixel(239, 0));
        Bitmap mask = shown(a.overlayImage);
        // The mask is almost transparent at the touch point and opaque at the far corner, where it
        // shows lineBitmap's own pixel.
        assertTrue(Color.alpha(mask.getPixel(80, 120)) < 40);
        assertEquals(255, Color.alpha(mask.getPixel(239, 0)));
        assertEquals(a.lineBitmap.getPixel(239, 0), mask.getPixel(239, 0));
    }

    @Test
    public void doneHandsEachBlurKindBackToTheEditor() {
        // Each kind gets a fresh screen, since each run ends with finish().
        int[] kinds = {R.id.iv_Simpleblur, R.id.iv_Linraerblur, R.id.iv_Redialblur, R.id.iv_Pixalblur};
        for (int kind : kinds) {
            Bitmap src = picture(60, 40);
            BlurActivity a = start(src);
            click(a, kind);
            TextActivityTest.layout(a);
            // A stroke is drawn for the two brush kinds; in the brush test the simple blur leaves
            // unbrushed pixels equal to the source.
            if (kind == R.id.iv_Simpleblur) stroke(a.blurBrushView, 5, 55, 20);
            if (kind == R.id.iv_Pixalblur) stroke(a.pixelateBrushView, 5, 55, 20);
            click(a, R.id.buttonDone);
            // Done writes its result back into the static field that start() filled, replacing the
            // source.
            Bitmap out = EditingActivity.currentBitmap;
            assertEquals("kind " + kind, 60, out.getWidth());
            assertEquals(40, out.getHeight());
            assertFalse("kind " + kind, out.sameAs(src));
            assertTrue(a.isFinishing());
        }
    }
}
