/*
 * Exercises EditingActivity's undo and redo, its compare view, and its save path. Source pictures
 * are put in ColorLookup before setup. An edit is produced by opening the rotate tool the editor
 * launches and building RotateActivity from that intent. The tool's RESULT_OK is then fed back to
 * the editor. The editor's feedback is read from its snackbar text. Next saves under external
 * storage and starts SaveImage, which the last tests open with the intent the editor produced.
 */
package el.photo.hd.camera.snap.video.panorama.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.RotateActivity;
import el.photo.hd.camera.snap.video.panorama.R;
import state.ColorLookup;

@RunWith(RobolectricTestRunner.class)
public class EditingActivityTest {

    static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    static EditingActivity open(Bitmap source) {
        // The editor starts from both the source and the restore bitmap, so both are set to the
        // same picture.
        ColorLookup.sourceBitmap = ColorLookup.restoreBitmap = source;
        return Robolectric.buildActivity(EditingActivity.class).setup().get();
    }

    static Bitmap shown(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    // clicks a button and returns the snackbar's text, or null
    static String click(EditingActivity a, int id) {
        a.findViewById(id).performClick();
        // Idling posts the snackbar so its text can be read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView t = a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        String text = t == null ? null : t.getText().toString();
        // Waiting 5 seconds lets any snackbar time out, so the next click reads only its own
        // message; null means no message was shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return text;
    }

    // the rotate tool, opened from the editor, flips the picture and hands it back
    static Bitmap flip(EditingActivity a) {
        a.findViewById(R.id.iv_Rotate).performClick();
        // The rotate tool must be built from the exact intent the editor launched for a result, so
        // that receiveResult matches it.
        Intent tool = shadowOf(a).getNextStartedActivityForResult().intent;
        RotateActivity rotate = Robolectric.buildActivity(RotateActivity.class, tool).setup().get();
        rotate.hFlipLayout.performClick();
        rotate.nextButton.performClick();
        // The flipped bitmap travels back through the static EditingActivity.currentBitmap, not
        // the result's data, which is null.
        shadowOf(a).receiveResult(tool, Activity.RESULT_OK, null);
        return EditingActivity.currentBitmap;
    }

    @Test
    public void undoAndRedoStepBetweenTheSourceAndTheRotateToolsResult() {
        Bitmap source = solid(60, 40, Color.BLUE);
        EditingActivity a = open(source);
        assertSame(source, shown(a.originalImage));
        // With no edit yet, both undo and redo report that nothing is there.
        assertEquals("No Task to undo", click(a, R.id.undo));
        assertEquals("No Task to redo", click(a, R.id.redo));

        Bitmap edited = flip(a);
        assertNotSame(source, edited);
        assertSame(edited, shown(a.originalImage));
        // Undo shows the source object again, and redo restores the exact edited object.
        assertNull(click(a, R.id.undo));
        assertSame(source, shown(a.originalImage));
        assertNull(click(a, R.id.redo));
        assertSame(edited, shown(a.originalImage));
    }

    @Test
    public void aNewEditAfterUndoLeavesNothingToRedo() {
        EditingActivity a = open(solid(60, 40, Color.BLUE));
        flip(a);
        click(a, R.id.undo);
        Bitmap again = flip(a);
        // A flip made after an undo clears the redo step, while the newest edit stays shown.
        assertEquals("No Task to redo", click(a, R.id.redo));
        assertSame(again, shown(a.originalImage));
    }

    @Test
    public void holdingCompareShowsTheSource() {
        Bitmap source = solid(60, 40, Color.BLUE);
        EditingActivity a = open(source);
        assertSame(source, shown(a.compareImage));
        assertEquals(View.GONE, a.compareImage.getVisibility());
        a.compareIcon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, a.compareImage.getVisibility());
        a.compareIcon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, a.compareImage.getVisibility());
    }

    @Test
    public void nextSavesTheTrimmedPictureAndSaveImageShowsIt() throws Exception {
        EditingActivity a = open(solid(60, 40, Color.BLUE));
        a.findViewById(R.id.editing_Next).performClick();
        String path = ColorLookup.savedImagePath;
        // Next writes the file under the "DSLR Camera" folder of external storage.
        assertTrue(path.startsWith(Environment.getExternalStorageDirectory() + "/DSLR Camera/"));
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(path)), result = ColorLookup.resultBitmap;
        int w = a.imageContainer.getWidth();
        assertEquals(w, result.getWidth());
        // The result fills the container's width, and its height follows the 60x40 source: w * 2 /
        // 3 within 1 px.
        assertEquals(w * 2 / 3.0, result.getHeight(), 1.0);
        assertEquals(w, saved.getWidth());
        assertEquals(result.getHeight(), saved.getHeight());

        Intent next = shadowOf(a).getNextStartedActivity();
        // SaveImage, opened with the editor's intent, must show the very same result bitmap and
        // the saved path.
        SaveImage s = Robolectric.buildActivity(SaveImage.class, next).setup().get();
        assertSame(result, shown(s.savedImage));
        assertEquals(path, s.savedPath.getText().toString());
    }

    @Test
    public void aPictureThatCannotBeWrittenKeepsTheEditorOpen() throws Exception {
        EditingActivity a = open(solid(60, 40, Color.BLUE));
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        // a file where the folder should be
        assertTrue(new File(root, "DSLR Camera").createNewFile());
        assertEquals("Could not save the picture", click(a, R.id.editing_Next));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
