/*
 * Exercises the crop screen end to end under Robolectric: the picture arrives from the gallery
 * through an "image_Uri" extra or from the camera through CameraActivity.lastSavedFile, depending
 * on ColorLookup.sourceType. Each mode button reshapes the crop frame, and
 * cropView.getCroppedBitmap reads the result back. Done hands the crop to EditingActivity through
 * the shared ColorLookup bitmaps. The tests check sizes and corner colours, so every shape and
 * rotation can be traced to where the red 10x10 mark must land.
 */
package el.photo.hd.camera.snap.video.panorama.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;
import el.photo.hd.camera.snap.video.panorama.R;
import state.ColorLookup;

@RunWith(RobolectricTestRunner.class)
public class Crop2ActivityTest {

    // 300x200 blue picture with a red 10x10 top-left corner, saved as a file
    static File picture(Bitmap.CompressFormat format) throws Exception {
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        new Canvas(b).drawRect(0, 0, 10, 10, paint(Color.RED));
        File f = File.createTempFile("pic", ".img");
        // Quality 100 with PNG keeps the blue and red exact for the pixel checks; the camera test
        // uses JPEG and only checks sizes, so lossy colours do not matter there.
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(format, 100, out); }
        return f;
    }

    static Paint paint(int c) { Paint p = new Paint(); p.setColor(c); return p; }

    static Crop2Activity fromGallery() throws Exception {
        // sourceType is static and shared by all tests, so it must be set before the activity is
        // built, because it picks the gallery path over the camera path.
        ColorLookup.sourceType = "DSLRGallery";
        Intent i = new Intent().putExtra("image_Uri", Uri.fromFile(picture(Bitmap.CompressFormat.PNG)).toString());
        return Robolectric.buildActivity(Crop2Activity.class, i).setup().get();
    }

    static Bitmap crop(Crop2Activity a, int button) {
        a.findViewById(button).performClick();
        // The mode button is clicked first, so the returned bitmap reflects the frame that mode
        // just set.
        return a.cropView.getCroppedBitmap();
    }

    @Test
    public void galleryPictureIsShownAndDoneOpensEditorWithTheCrop() throws Exception {
        Crop2Activity a = fromGallery();
        CropImageView v = a.cropView;
        // Drawing the view into a bitmap checks that the picture is really rendered, not just
        // loaded; the centre of a blue picture must come out blue.
        Bitmap snap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(snap));
        assertEquals(Color.BLUE, snap.getPixel(v.getWidth() / 2, v.getHeight() / 2));
        a.findViewById(R.id.button16_9).performClick();
        a.findViewById(R.id.buttonDone).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), next.getComponent().getClassName());
        assertSame(ColorLookup.sourceBitmap, ColorLookup.restoreBitmap);
        // A 16:9 frame on a 300-wide picture is 300 * 9 / 16 = 168.75 rows, which becomes the 169
        // checked below; sourceBitmap and restoreBitmap must be the same crop object.
        assertEquals(300, ColorLookup.sourceBitmap.getWidth());
        assertEquals(169, ColorLookup.sourceBitmap.getHeight());
        assertFalse(a.progressDialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPictureThatCannotBeOpenedClosesTheScreen() {
        ColorLookup.sourceType = "DSLRGallery";
        Intent i = new Intent().putExtra("image_Uri", Uri.fromFile(new File("/no/such/picture.png")).toString());
        Crop2Activity a = Robolectric.buildActivity(Crop2Activity.class, i).setup().get();
        assertEquals("Could not open the picture", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cameraPictureIsShownScaledToTheScreen() throws Exception {
        ColorLookup.sourceType = "DSLRCamera";
        CameraActivity.lastSavedFile = picture(Bitmap.CompressFormat.JPEG);
        Crop2Activity a = Robolectric.buildActivity(Crop2Activity.class).setup().get();
        assertEquals(300, ColorLookup.originalBitmap.getWidth());
        // The camera picture keeps its 300 px in originalBitmap, but the view's copy is scaled to
        // 320 wide: 200 * 320 / 300 = 213.3 gives 213.
        assertEquals(320, a.cropView.bitmap.getWidth());
        assertEquals(213, a.cropView.bitmap.getHeight());
    }

    @Test
    public void modesCropTheirShapesAndADragMovesTheFrame() throws Exception {
        Crop2Activity a = fromGallery();
        Bitmap c = crop(a, R.id.button16_9);
        assertEquals(300, c.getWidth());
        assertEquals(169, c.getHeight());
        // The 169-row frame is centred in 200 rows, so it starts near row 15, below the red rows 0
        // to 9.
        assertEquals(Color.BLUE, c.getPixel(0, 0)); // centred, below the red corner
        View v = a.cropView;
        int x = v.getWidth() / 2, y = v.getHeight() / 2;
        // Dragging from the middle 100 px upward moves the frame to the top edge, so its corner
        // then covers the red mark.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y - 100, 0));
        assertEquals(Color.RED, a.cropView.getCroppedBitmap().getPixel(0, 0));

        c = crop(a, R.id.buttonCircle);
        // The circle's square is bounded by the picture's 200 px height; its corner lies outside
        // the circle, so it is transparent, while the centre stays blue.
        assertEquals(200, c.getWidth());
        assertEquals(200, c.getHeight());
        assertEquals(0, Color.alpha(c.getPixel(0, 0)));
        assertEquals(Color.BLUE, c.getPixel(100, 100));
        // The centred 200 px square starts near x = 50, past the red corner, so the square crop's
        // corner is opaque blue.
        assertEquals(Color.BLUE, crop(a, R.id.buttonShowCircleButCropAsSquare).getPixel(0, 0));

        c = crop(a, R.id.buttonCustom);
        assertEquals(280, c.getWidth());
        assertEquals(200, c.getHeight());
    }

    @Test
    public void rotateSwapsWidthAndHeight() throws Exception {
        Crop2Activity a = fromGallery();
        a.findViewById(R.id.buttonFitImage).performClick();
        // After FitImage, a right turn gives 200x300 and moves the top-left red mark to the top
        // right, (199, 0).
        Bitmap c = crop(a, R.id.buttonRotateRight);
        assertEquals(200, c.getWidth());
        assertEquals(300, c.getHeight());
        assertEquals(Color.RED, c.getPixel(199, 0));
        // This click and the one inside crop make two left turns from the right-turned state, a
        // net quarter turn left: the mark ends bottom-left at (0, 299).
        a.findViewById(R.id.buttonRotateLeft).performClick();
        c = crop(a, R.id.buttonRotateLeft);
        assertEquals(Color.RED, c.getPixel(0, 299));
    }
}
