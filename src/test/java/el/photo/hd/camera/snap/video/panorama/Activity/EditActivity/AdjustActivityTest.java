/*
 * Drives AdjustActivity's seek bars on a two-tone 60x40 picture placed in
 * EditingActivity.currentBitmap. The drawn frame is then sampled at the centre of each half. The
 * helper with sets one bar, snapshots, and puts the bar back, so every check starts from the other
 * bars' defaults. The checks are direction-only: channel sums and channel gaps must move the way
 * each bar's name says. The exact amounts are not pinned.
 */
package el.photo.hd.camera.snap.video.panorama.Activity.EditActivity;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import el.photo.hd.camera.snap.video.panorama.Activity.EditingActivity;

@RunWith(RobolectricTestRunner.class)
public class AdjustActivityTest {
    /**
     * L sums to 340 with red leading blue by 140; R sums to 190 with blue leading red by 50; the
     * bounds below are built on these numbers.
     */
    static final int L = Color.rgb(200, 80, 60), R = Color.rgb(40, 60, 90);

    // 60x40: a light reddish left half, a dark bluish right half
    static AdjustActivity start() {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(L);
        for (int x = 30; x < 60; x++) for (int y = 0; y < 40; y++) b.setPixel(x, y, R);
        EditingActivity.currentBitmap = b;
        return Robolectric.buildActivity(AdjustActivity.class).setup().get();
    }

    // the picture as drawn (Next's snapshot): {left, right}
    static int[] snap(AdjustActivity a) {
        Bitmap b = Bitmap.createBitmap(a.mainFrame.getWidth(), a.mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
        a.mainFrame.draw(new Canvas(b));
        // The points at 1/4 and 3/4 of the width, half height, fall in the middle of the left and
        // right halves.
        return new int[]{b.getPixel(b.getWidth() / 4, b.getHeight() / 2), b.getPixel(b.getWidth() * 3 / 4, b.getHeight() / 2)};
    }

    // the snapshot with the bar at value, then the bar back at its default
    static int[] with(AdjustActivity a, SeekBar bar, int value) {
        int old = bar.getProgress();
        bar.setProgress(value);
        int[] p = snap(a);
        // Restoring the old progress keeps one bar's effect from leaking into the next check.
        bar.setProgress(old);
        return p;
    }

    static int sum(int c) {
        return Color.red(c) + Color.green(c) + Color.blue(c);
    }

    static void near(int expected, int actual) {
        // A tolerance of 8 per channel absorbs rounding in the colour filters.
        assertEquals(Color.red(expected), Color.red(actual), 8);
        assertEquals(Color.green(expected), Color.green(actual), 8);
        assertEquals(Color.blue(expected), Color.blue(actual), 8);
    }

    @Test
    public void defaultsLeaveThePictureAndNextHandsItBack() {
        AdjustActivity a = start();
        // A setProgress to the current value fires no change, so each bar is moved off and back;
        // this makes its listener run at 65 and 50, the values this test treats as neutral.
        a.brightBar.setProgress(66);
        a.brightBar.setProgress(65);
        a.tempbar.setProgress(50 + 1);
        a.tempbar.setProgress(50);
        int[] p = snap(a);
        near(L, p[0]);
        near(R, p[1]);
        a.brightBar.setProgress(100);
        a.nextButton.performClick();
        assertTrue(a.isFinishing());
        Bitmap out = EditingActivity.currentBitmap;
        assertEquals(60, out.getWidth());
        // Brightness 100 must raise the left half's sum above 340 + 60 = 400 in the bitmap Next
        // hands back.
        assertTrue(sum(out.getPixel(15, 20)) > sum(L) + 60);
    }

    @Test
    public void eachBarChangesThePictureAsItsNameSays() {
        AdjustActivity a = start();
        int c = with(a, a.hueBar, 345)[0];
        // Hue 345 must make red no longer the strongest channel of the reddish half.
        assertTrue(Color.red(c) < Math.max(Color.green(c), Color.blue(c)));

        c = with(a, a.saturationBar, 0)[0];
        // Saturation 0 pulls the red-to-blue gap of 140 under 30, near grey; 475 must widen it
        // past 160.
        assertTrue(Color.red(c) - Color.blue(c) < 30);
        c = with(a, a.saturationBar, 475)[0];
        assertTrue(Color.red(c) - Color.blue(c) > 160);

        assertTrue(sum(with(a, a.brightBar, 130)[1]) > sum(R) + 150);
        assertTrue(sum(with(a, a.brightBar, 0)[0]) < sum(L) - 150);

        int[] p = with(a, a.contrastBar, 100);
        // The halves' greens differ by 20 in the source, so contrast 100 must spread them past 30.
        assertTrue(Color.green(p[0]) - Color.green(p[1]) > 30);

        c = with(a, a.tempbar, 100)[0];
        // Temperature 100 warms the picture (blue under 30, red over 190); 0 cools it.
        assertTrue(Color.blue(c) < 30 && Color.red(c) > 190);
        c = with(a, a.tempbar, 0)[0];
        assertTrue(Color.red(c) < 150 && Color.blue(c) > 50);

        assertTrue(sum(with(a, a.glowBar, 50)[0]) > sum(L) * 1.1);

        assertTrue(sum(with(a, a.lightnessBar, 400)[1]) > 600);
        assertTrue(sum(with(a, a.lightnessBar, 0)[0]) < 50);

        c = with(a, a.vibranceBar, 2)[1];
        // The bluish half's blue-over-red lead of 50 must grow past 80 at vibrance 2.
        assertTrue(Color.blue(c) - Color.red(c) > 80);
        // 0 leaves the grey of the colour, not black; 10 strengthens the colour, not whitens it
        c = with(a, a.vibranceBar, 0)[0];
        assertTrue(Math.abs(Color.red(c) - Color.blue(c)) < 8 && Color.red(c) > 90);
        c = with(a, a.vibranceBar, 10)[0];
        assertTrue(Color.red(c) > 240 && Color.green(c) < 20);

        c = with(a, a.redBar, 0)[0];
        // Red at 0 strips red but keeps green above 70; at 400 red goes near full while green
        // stays within 8 of 80.
        assertTrue(Color.red(c) < 10 && Color.green(c) > 70);
        c = with(a, a.redBar, 400)[0];
        assertTrue(Color.red(c) > 240 && Math.abs(Color.green(c) - Color.green(L)) < 8);
        c = with(a, a.blueBar, 0)[0];
        assertTrue(Color.blue(c) < 10 && Color.red(c) > 190);
        c = with(a, a.greenBar, 0)[0];
        assertTrue(Color.green(c) < 10 && Color.red(c) > 190);
    }
}
