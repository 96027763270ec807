/*
 * Tests CameraActivity and CameraView, which share state through statics such as cameraView,
 * camera, sb_Range, sb_Postion, rotation, cameraIndex, isFlipped, customName and lastSavedFile, so
 * each test resets what it relies on. Pictures arrive through the gallery request (code 7), with
 * PNG bytes registered on Robolectric's content resolver. Camera frames arrive as NV21 bytes
 * through the shadow camera's preview callback. Saving writes a JPEG into saveDirectory and starts
 * Crop2Activity for request 111. Sharpness is the sum of grey steps along one row, so a blurred
 * row scores lower.
 */
package el.photo.hd.camera.snap.video.panorama.Cameradata;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaActionSound;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import el.photo.hd.camera.snap.video.panorama.Activity.Crop2Activity;
import el.photo.hd.camera.snap.video.panorama.R;
import state.ColorLookup;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * Each test saves into a fresh folder that JUnit deletes afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static CameraActivity start() {
        // Reset because saveWritesTiltShiftBesideNameAndOpensCrop leaves it as "pic".
        CameraActivity.customName = null;
        return Robolectric.buildActivity(CameraActivity.class).setup().get();
    }

    // vertical stripes two pixels wide, black and white
    static Bitmap stripes(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++) b.setPixel(x, y, (x / 2) % 2 == 0 ? 0xff000000 : 0xffffffff);
        return b;
    }

    static int grey(int c) {
        // Averages R, G and B and ignores alpha: 0xffffffff gives 255 and 0xff000000 gives 0.
        return ((c >> 16 & 0xff) + (c >> 8 & 0xff) + (c & 0xff)) / 3;
    }

    static int sharpness(Bitmap b, int y) {
        int s = 0;
        // For an unblurred 120-wide stripes row there are 59 steps of 255 (at x = 2, 4, ..., 118),
        // which sums to 15045; blur lowers this.
        for (int x = 1; x < b.getWidth(); x++) s += Math.abs(grey(b.getPixel(x, y)) - grey(b.getPixel(x - 1, y)));
        return s;
    }

    static void pick(CameraActivity a, Bitmap picture) {
        a.findViewById(R.id.open).performClick();
        IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(7, request.requestCode);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://test/picture");
        // The lossless PNG bytes are served for this uri, so the activity decodes exactly the
        // given pixels.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    static void assertCropOpened(CameraActivity a) {
        IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Crop2Activity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(111, next.requestCode);
        // assertSame on a string literal passes only if sourceType holds that same interned
        // "DSLRCamera" constant, not an equal string built at run time.
        assertSame("DSLRCamera", ColorLookup.sourceType);
        assertNotNull(decode(CameraActivity.lastSavedFile));
    }

    static Bitmap decode(File f) {
        try {
            byte[] jpeg = Files.readAllBytes(f.toPath());
            // decodeByteArray returns null for bytes that are not an image, so the caller's
            // assertNotNull checks that a real JPEG was written.
            return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        } catch (IOException e) {
            // An IOException becomes an AssertionError, so a missing file fails the test and the
            // helpers need no throws clause.
            throw new AssertionError(e);
        }
    }

    // feeds camera a preview frame with luma dark on the left, bright on the right; no colour
    static void feedFrame(Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // NV21 holds w*h luma bytes followed by w*h/2 interleaved chroma bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // Luma in column x is 16 + x*219/w, rising from 16 at the left; for w = 640, the last
        // column gets 16 + 639*219/640 = 234. Chroma 128 means no colour.
        for (int i = 0; i < nv21.length; i++) nv21[i] = (byte) (i < w * h ? 16 + (i % w) * 219 / w : 128);
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    static void touch(View v, long time, int action, float x, float y) {
        // Explicit times let gesture detection see the 10 ms and 100 ms gaps between taps; the
        // event is recycled once it has been dispatched.
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    // two fingers at x 100, at heights y0 and y1
    static void pinch(View v, long time, int action, float y0, float y1) {
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] pc = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        pp[1].id = 1;
        pc[0].x = pc[1].x = 100;
        pc[0].y = y0;
        pc[1].y = y1;
        // The arguments after the coordinates are metaState 0, buttonState 0, x and y precision 1,
        // deviceId 0, edgeFlags 0, source 0 and flags 0. Pointer 0 keeps the default id 0.
        v.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void pickedPictureIsLoadedRotatedAndClosed() {
        CameraActivity a = start();
        pick(a, stripes(60, 40));
        // The loaded picture keeps its 60-pixel width and is not scaled.
        assertEquals(60, CameraActivity.cameraView.loadedImage.getWidth());
        for (int id : new int[]{R.id.close, R.id.rotate, R.id.save})
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        for (int id : new int[]{R.id.photo, R.id.camera_Switch, R.id.camera_Rotate})
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        a.findViewById(R.id.rotate).performClick();
        // A 90-degree turn makes the 60x40 picture 40 wide.
        assertEquals(40, CameraActivity.cameraView.bitmap.getWidth());
        a.findViewById(R.id.close).performClick();
        assertNull(CameraActivity.cameraView.loadedImage);
        assertEquals(View.VISIBLE, a.findViewById(R.id.photo).getVisibility());
    }

    @Test
    public void barsDoubleTapDragAndPinchSetTheBand() {
        CameraActivity a = start();
        CameraView cv = CameraActivity.cameraView;
        CameraActivity.sb_Range.setProgress(300);
        // The band's range is the progress in thousandths, so 300 gives 0.3.
        assertEquals(0.3f, cv.focusRange, 1e-4f);
        long t = SystemClock.uptimeMillis();
        touch(CameraActivity.sb_Range, t, MotionEvent.ACTION_DOWN, 50, 10);
        touch(CameraActivity.sb_Range, t + 10, MotionEvent.ACTION_UP, 50, 10);
        touch(CameraActivity.sb_Range, t + 100, MotionEvent.ACTION_DOWN, 50, 10);
        touch(CameraActivity.sb_Range, t + 110, MotionEvent.ACTION_UP, 50, 10);
        // Two taps 100 ms apart count as a double tap, which sets progress to 100, and so a range
        // of 0.1.
        assertEquals(100, CameraActivity.sb_Range.getProgress());
        assertEquals(0.1f, cv.focusRange, 1e-4f);
        // a drag down a tenth of the view moves the band's centre down by that much
        float y = cv.getHeight() / 10f;
        touch(cv, t + 200, MotionEvent.ACTION_DOWN, 100, 100);
        assertTrue(cv.overlayVisible);
        touch(cv, t + 250, MotionEvent.ACTION_MOVE, 100, 100 + y);
        touch(cv, t + 300, MotionEvent.ACTION_UP, 100, 100 + y);
        // With positions in thousandths of the view height, a tenth of the height is 100 units, so
        // 550 implies the centre started at 450. The tolerance of 1 absorbs rounding.
        assertEquals(550, CameraActivity.sb_Postion.getProgress(), 1);
        assertEquals(0.1f, cv.focusPosition, 0.01f);
        // spreading two fingers by 60 px widens the band by 60 px and leaves its centre
        touch(cv, t + 400, MotionEvent.ACTION_DOWN, 100, 60);
        // Pointer index 1 goes down: action 5 | 1 << 8 = 261.
        pinch(cv, t + 410, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 60, 260);
        pinch(cv, t + 420, MotionEvent.ACTION_MOVE, 40, 300);
        pinch(cv, t + 430, MotionEvent.ACTION_MOVE, 20, 340);
        // 60000 / height is 60 px in thousandths of the view height, added to the 100 left by the
        // double tap.
        assertEquals(100 + 60000 / cv.getHeight(), CameraActivity.sb_Range.getProgress(), 1);
        assertEquals(550, CameraActivity.sb_Postion.getProgress(), 1);
    }

    @Test
    public void saveWritesTiltShiftBesideNameAndOpensCrop() {
        CameraActivity a = start();
        pick(a, stripes(120, 100));
        // The folder a/b does not exist yet, so saving must create the missing parents.
        File dir = new File(tmp.getRoot(), "a/b");
        a.saveDirectory = dir;
        CameraActivity.customName = "pic";
        a.findViewById(R.id.save).performClick();
        File saved = CameraActivity.lastSavedFile;
        assertEquals(dir, saved.getParentFile());
        // The file's name starts with the custom name, but something must be added to it, since a
        // plain "pic.jpg" is rejected.
        assertTrue(saved.getName().startsWith("pic") && !saved.getName().equals("pic.jpg"));
        Bitmap out = decode(saved);
        assertEquals(120, out.getWidth());
        // default bars: the sharp band covers rows 40 to 50
        int band = sharpness(out, 45);
        // Rows 3 and 96 lie outside the sharp rows 40 to 50 and must score less than half of row
        // 45.
        assertTrue(band > 2 * sharpness(out, 3));
        assertTrue(band > 2 * sharpness(out, 96));
        assertCropOpened(a);
    }

    @Test
    public void cameraFrameIsRotatedAndPhotoSavesIt() {
        // With one default CameraInfo (facing 0, orientation 0), CameraActivity can open a camera.
        // rotation is static and is put back to 0 at the end.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CameraView.rotation = 90;
        CameraActivity a = start();
        Camera camera = CameraView.camera;
        assertNotNull(camera);
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        feedFrame(camera);
        Bitmap frame = CameraActivity.cameraView.bitmap;
        // The 90-degree turn swaps the preview's width and height.
        assertEquals(h, frame.getWidth());
        assertEquals(w, frame.getHeight());
        // turned 90 degrees clockwise: the dark left edge is now the top
        assertTrue(grey(frame.getPixel(h / 2, 0)) < 10);
        assertTrue(grey(frame.getPixel(h / 2, w - 1)) > 245);
        a.saveDirectory = tmp.getRoot();
        a.findViewById(R.id.photo).performClick();
        // Taking a photo plays the shutter sound exactly once.
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));
        assertEquals(tmp.getRoot(), CameraActivity.lastSavedFile.getParentFile());
        assertCropOpened(a);
        CameraView.rotation = 0;
    }

    @Test
    public void switchingTwiceShowsTheFirstCameraTheSameWayRound() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        // Camera index, rotation and mirroring are all static, so they are cleared here before the
        // activity starts.
        CameraView.cameraIndex = CameraView.rotation = 0;
        CameraActivity.isFlipped = false;
        CameraActivity a = start();
        feedFrame(CameraView.camera);
        assertTrue(grey(CameraActivity.cameraView.bitmap.getPixel(0, 0)) < 10);
        a.findViewById(R.id.camera_Switch).performClick();
        // Two switches return to camera 0. Both cameras have the default back-facing,
        // orientation-0 info, so any turn or mirror left after the switches would show as a bright
        // pixel at (0, 0).
        a.findViewById(R.id.camera_Switch).performClick();
        feedFrame(CameraView.camera);
        // still dark on the left, not turned by 180 degrees
        assertTrue(grey(CameraActivity.cameraView.bitmap.getPixel(0, 0)) < 10);
    }

    @Test
    public void switchWithNoCameraKeepsScreenRunning() {
        // No CameraInfo is registered here, so a switch finds no camera to open. The activity must
        // keep running with the photo button shown.
        CameraActivity a = start();
        a.findViewById(R.id.camera_Switch).performClick();
        assertNull(CameraView.camera);
        assertFalse(a.isFinishing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.photo).getVisibility());
    }
}
