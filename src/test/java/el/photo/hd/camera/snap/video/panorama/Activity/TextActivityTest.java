/*
 * Tests the text flow. TextActivity starts Addtext for a result, and Addtext leaves the text it
 * drew in the static Addtext.resultBitmap. When RESULT_OK arrives, TextActivity reads that bitmap
 * and adds it as a StickerImageView to textContainer; Next then draws those stickers into
 * EditingActivity.currentBitmap. The activities pass data only through these statics, so each test
 * sets currentBitmap or resultBitmap before the step that reads it. The static helpers are shared
 * with StickerActivityTest.
 */
package el.photo.hd.camera.snap.video.panorama.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import el.photo.hd.camera.snap.video.panorama.R;
import sticker.StickerImageView;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    /** 60x40, left half red, right half blue. */
    static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        // Columns 30 to 59 turn blue, so a pixel is red exactly when x < 30.
        for (int y = 0; y < 40; y++) for (int x = 30; x < 60; x++) b.setPixel(x, y, Color.BLUE);
        return b;
    }

    // Lays out views a click has just shown, as the next frame would.
    static void layout(Activity a) {
        // Measures with EXACTLY specs at the decor view's current size, so the window keeps its
        // size and only views added since the last pass get their bounds.
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(d.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(d.getHeight(), View.MeasureSpec.EXACTLY));
        d.layout(0, 0, d.getWidth(), d.getHeight());
    }

    static void touch(View v, int action, float x, float y) {
        // Coordinates are in v's own space, because the event goes straight to
        // v.dispatchTouchEvent. The down and event times are both 0.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static int count(Bitmap b, int color) {
        int n = 0;
        // Only an exact ARGB match counts, so anti-aliased edge pixels of a colour are missed;
        // callers therefore test with lower bounds such as > 100.
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, y) == color) n++;
        return n;
    }

    TextActivity text() {
        // Set before the activity is built, so it has a picture when it is created.
        EditingActivity.currentBitmap = picture();
        return Robolectric.buildActivity(TextActivity.class).setup().get();
    }

    Intent openAddtext(TextActivity text) {
        text.findViewById(R.id.ll_Add_Text).performClick();
        // The started intent is kept, because Robolectric's receiveResult must be given that same
        // intent to route a result back to the activity.
        Intent i = shadowOf(text).getNextStartedActivityForResult().intent;
        assertEquals(Addtext.class.getName(), i.getComponent().getClassName());
        return i;
    }

    StickerImageView addSticker(TextActivity text, Bitmap b) {
        Intent i = openAddtext(text);
        // Set before receiveResult, since TextActivity takes the sticker's picture from this
        // static; the null result Intent carries nothing.
        Addtext.resultBitmap = b;
        shadowOf(text).receiveResult(i, Activity.RESULT_OK, null);
        // The layout gives the new sticker its bounds before callers touch it or read its
        // position.
        layout(text);
        return text.currentSticker;
    }

    @Test
    public void emptyOrBlankTextIsRefused() {
        Addtext add = Robolectric.buildActivity(Addtext.class).setup().get();
        // Cleared first, so a bitmap left by another test cannot satisfy the assertNull.
        Addtext.resultBitmap = null;
        // Both an empty entry and an entry of only spaces must show the toast, keep Addtext open
        // and leave resultBitmap null.
        for (String typed : new String[]{"", "   "}) {
            add.editText.setText(typed);
            add.btn_choose.performClick();
            assertEquals("Please Enter text", ShadowToast.getTextOfLatestToast());
            assertFalse(add.isFinishing());
            assertNull(Addtext.resultBitmap);
        }
    }

    @Test
    public void submittedTextIsTrimmedToWhatItDraws() {
        Addtext add = Robolectric.buildActivity(Addtext.class).setup().get();
        add.editText.setText("Hi");
        add.btn_choose.performClick();
        Bitmap b = Addtext.resultBitmap;
        boolean top = false, left = false;
        // A non-transparent pixel in row 0 and in column 0 shows that the bitmap has no clear
        // margin on the top or left. The right and bottom edges are not checked.
        for (int x = 0; x < b.getWidth(); x++) top |= Color.alpha(b.getPixel(x, 0)) > 0;
        for (int y = 0; y < b.getHeight(); y++) left |= Color.alpha(b.getPixel(0, y)) > 0;
        assertTrue(top && left);
    }

    @Test
    public void styledTextEndsUpOnThePicture() {
        TextActivity text = text();
        Intent i = openAddtext(text);
        Addtext add = Robolectric.buildActivity(Addtext.class, i).setup().get();
        add.editText.setText("Hi");
        assertEquals(3, add.fontGrid.getAdapter().getCount());
        Typeface plain = add.textPreview.getTypeface();
        add.btnStyle.performClick();
        // performItemClick passes (view, position, id); a null view is accepted here, and position
        // 1 picks the second of the three fonts.
        add.fontGrid.performItemClick(null, 1, 1);
        add.btnColor.performClick();
        // One colorGrid serves whichever of colour, shadow and fill was opened last. Positions 5,
        // 100 and 45 index add.colors, so that array needs at least 101 entries.
        add.colorGrid.performItemClick(null, 5, 5);
        add.btnShadow.performClick();
        add.colorGrid.performItemClick(null, 100, 100);
        add.btnTextFill.performClick();
        add.colorGrid.performItemClick(null, 45, 45);
        TextView preview = add.textPreview;
        assertEquals(add.colors[100], preview.getShadowColor());
        // Picking font 1 must replace the preview's default Typeface object.
        assertNotSame(plain, preview.getTypeface());
        add.btn_choose.performClick();
        assertTrue(add.isFinishing());

        // This Addtext was built by hand, so its result is not routed back on its own. The result
        // is delivered to TextActivity here, and the picture travels through Addtext.resultBitmap.
        shadowOf(text).receiveResult(i, Activity.RESULT_OK, null);
        layout(text);
        assertEquals(1, text.textContainer.getChildCount());
        text.findViewById(R.id.text_Next).performClick();
        assertTrue(text.isFinishing());
        Bitmap out = EditingActivity.currentBitmap;
        // The picture trimmed of its clear bands keeps its 3:2 shape and its corners.
        assertEquals(1.5, out.getWidth() / (double) out.getHeight(), 0.05);
        // (1, 1) and (w-2, h-2) are near opposite corners, away from the centred text, so they
        // still show the original red and blue.
        assertEquals(Color.RED, out.getPixel(1, 1));
        assertEquals(Color.BLUE, out.getPixel(out.getWidth() - 2, out.getHeight() - 2));
        // Text and its background are drawn; the delete button and the white frame are not.
        assertTrue(count(out, add.colors[45]) > 100);
        assertTrue(count(out, add.colors[5]) > 10);
        assertEquals(0, count(out, 0xFFE53935));
        assertEquals(0, count(out, Color.WHITE));
    }

    @Test
    public void stickersDragTapAndCompare() {
        TextActivity text = text();
        Bitmap block = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        block.eraseColor(Color.GREEN);
        // Both stickers use the same 40x20 green block; addSticker returns whichever sticker
        // TextActivity added last.
        StickerImageView a = addSticker(text, block);
        StickerImageView b = addSticker(text, block);
        // A drag moves the sticker and stays inside the parent; it is no tap.
        float x = a.getX(), y = a.getY();
        touch(a, MotionEvent.ACTION_DOWN, 10, 10);
        touch(a, MotionEvent.ACTION_MOVE, 40, 30);
        // DOWN at (10, 10) then MOVE to (40, 30) is a step of (30, 20), and the sticker's X and Y
        // must shift by exactly that step.
        assertEquals(x + 30, a.getX(), 0.01);
        assertEquals(y + 20, a.getY(), 0.01);
        // A move far past the top-left clamps X and Y to 0, the parent's edge, rather than leaving
        // a negative offset.
        touch(a, MotionEvent.ACTION_MOVE, -2000, -2000);
        touch(a, MotionEvent.ACTION_UP, -2000, -2000);
        assertEquals(0, a.getX(), 0.01);
        assertEquals(0, a.getY(), 0.01);
        assertEquals(View.GONE, a.deleteButton.getVisibility());
        // A tap shows the tapped sticker's controls only; a tap on the picture hides them.
        touch(a, MotionEvent.ACTION_DOWN, 10, 10);
        touch(a, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(View.VISIBLE, a.deleteButton.getVisibility());
        // Selection is checked through getForeground: the untapped sticker has none, and a click
        // on originalImage clears the tapped one's.
        assertNull(b.getForeground());
        text.originalImage.performClick();
        assertNull(a.getForeground());
        // Holding Compare hides the texts.
        View compare = text.findViewById(R.id.text_iv_Compare);
        touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(View.INVISIBLE, text.textContainer.getVisibility());
        touch(compare, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(View.VISIBLE, text.textContainer.getVisibility());
        // Delete removes a sticker; hiding controls then skips its id.
        b.setControlItemsHidden(false);
        b.deleteButton.performClick();
        assertEquals(1, text.textContainer.getChildCount());
        // No assertion follows; the test passes as long as this call throws nothing once b has
        // been removed.
        text.hideControlItems();
    }

    @Test
    public void cancelAddsNothing() {
        TextActivity text = text();
        Intent i = openAddtext(text);
        Addtext add = Robolectric.buildActivity(Addtext.class, i).setup().get();
        // Preset so that Cancel must clear it. RESULT_OK is still delivered afterwards, and
        // TextActivity must then add nothing.
        Addtext.resultBitmap = picture();
        add.editText.setText("Hi");
        add.btn_canceltext.performClick();
        assertTrue(add.isFinishing());
        assertNull(Addtext.resultBitmap);
        shadowOf(text).receiveResult(i, Activity.RESULT_OK, null);
        assertEquals(0, text.textContainer.getChildCount());
    }
}
