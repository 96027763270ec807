/*
 * Draws either a gallery picture or live camera frames with a tilt-shift effect computed in Java.
 * Pictures come in through setBitmap. Frames come through the preview callback, which converts
 * NV21 to ARGB, rotates by the static rotation and stores the result in bitmap unless a loaded
 * picture is present. requestRender runs applyEffect on bitmap with the current fields and stores
 * rendered, which onDraw fits centred on black and records in frameRect. The camera and the two
 * indices are static and shared by every instance.
 */
package el.photo.hd.camera.snap.video.panorama.Cameradata;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

// Shows the camera preview or a loaded picture with the tilt-shift effect: a sharp band around
// focusPosition, blurred above and below, colours scaled by saturation. All computed in Java.
public class CameraView extends View {
    // centre of the sharp band, -1 (top) to 1 (bottom)
    public float focusPosition;
    // strength of the blur outside the band
    public float blurAmount;
    // half the band's height in the same units, so the band is focusRange of the picture's height
    public float focusRange;
    // 0 grey, 1 unchanged, 2 doubled
    public float saturation = 1f;
    // the picture opened from the gallery, null while the camera runs
    public Bitmap loadedImage;
    // the picture the effect is applied to: the loaded picture or the last camera frame
    public Bitmap bitmap;
    // the effect's result on screen
    public Bitmap rendered;
    // where rendered is drawn, for the overlay's band
    public final RectF frameRect = new RectF();
    public boolean overlayVisible;
    /**
     * Static, so they outlive any one view. cameraIndex is taken modulo the camera count, so index
     * 3 with two cameras opens camera 1; rotation is in degrees, and multiples of 360 skip the
     * rotation step.
     */
    public static int cameraIndex, rotation;
    public static Camera camera;
    public SurfaceTexture previewTexture;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A picture to show in place of the camera; null goes back to the camera's frames.
    public void setBitmap(Bitmap b) {
        // A non-null loadedImage makes the preview callback drop camera frames. Passing null lets
        // frames through again, and rendered stays null until the next frame arrives.
        loadedImage = b;
        bitmap = b;
        requestRender();
    }

    // Opens camera cameraIndex modulo the number of cameras and starts its preview; camera stays
    // null when there is none or it can't be opened.
    public void openCamera() {
        // Releasing first keeps only one camera open when switching index.
        releaseCamera();
        int count = Camera.getNumberOfCameras();
        if (count == 0) return;
        try {
            camera = Camera.open(cameraIndex % count);
        } catch (RuntimeException e) {
            camera = null;
            return;
        }
        startPreview();
    }

    public void releaseCamera() {
        if (camera == null) return;
        // The callback is cleared before stopping, so no frame is delivered for a released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    // Starts the preview; each NV21 frame is turned, by rotation, into bitmap and redrawn.
    public void startPreview() {
        if (camera == null) return;
        try {
            // the camera needs a target for its preview, though the frames are drawn from the callback
            if (previewTexture == null) previewTexture = new SurfaceTexture(10);
            camera.setPreviewTexture(previewTexture);
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            public void onPreviewFrame(byte[] data, Camera cam) {
                if (loadedImage != null || data == null) return;
                Camera.Size size = cam.getParameters().getPreviewSize();
                Bitmap frame = nv21ToBitmap(data, size.width, size.height);
                if (rotation % 360 != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    // Rotating by 90 or 270 degrees swaps the sides; for example, a 640x480 frame
                    // becomes 480x640.
                    frame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, false);
                }
                bitmap = frame;
                requestRender();
            }
        });
        camera.startPreview();
    }

    // Applies the effect to bitmap with the current fields and redraws.
    public void requestRender() {
        // The whole effect runs on the calling thread for every frame or picture. Setting
        // focusPosition, blurAmount, focusRange or saturation shows nothing until this is called.
        rendered = bitmap == null ? null : applyEffect(bitmap);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        if (rendered == null) {
            frameRect.setEmpty();
            return;
        }
        // fit the picture in the view, centred
        float scale = Math.min(getWidth() / (float) rendered.getWidth(), getHeight() / (float) rendered.getHeight());
        float w = rendered.getWidth() * scale, h = rendered.getHeight() * scale;
        frameRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        canvas.drawBitmap(rendered, null, frameRect, paint);
    }

    // The tilt-shift effect: each row is box-blurred with a radius growing with its distance
    // outside the band, then saturation is applied.
    public Bitmap applyEffect(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int[] radius = new int[h];
        boolean any = false;
        for (int y = 0; y < h; y++) {
            // The row centre is mapped to -1..1, its distance from focusPosition is taken, and
            // focusRange is subtracted. For example, with h = 100, row 90, focus 0 and range 0.2,
            // the row maps to 0.81 and d = 0.61.
            float d = Math.abs((y + 0.5f) * 2f / h - 1f - focusPosition) - focusRange;
            // Inside the band d <= 0, so the row stays sharp. Outside it, with blurAmount 1 and h
            // = 100, d = 0.61 gives a radius of round(24.4) = 24 px.
            radius[y] = d <= 0 ? 0 : Math.round(d * blurAmount * h * 0.4f);
            any |= radius[y] > 0;
        }
        // The blur is skipped when every row lies in the band, for example when blurAmount is 0.
        if (any) px = blur(px, w, h, radius);
        if (saturation != 1f) {
            for (int i = 0; i < px.length; i++) {
                int c = px[i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                // Standard luma weights. Each channel moves away from or toward this grey by the
                // saturation factor, and clamp keeps the result in 0..255.
                float grey = 0.299f * r + 0.587f * g + 0.114f * b;
                px[i] = (c & 0xff000000) | clamp(grey + (r - grey) * saturation) << 16
                        | clamp(grey + (g - grey) * saturation) << 8 | clamp(grey + (b - grey) * saturation);
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }

    // Box blur, horizontal then vertical, of radius[y] for row y (0 leaves the row as it is).
    static int[] blur(int[] px, int w, int h, int[] radius) {
        int[] tmp = new int[w * h];
        // Prefix sums reused by both passes, sized for the longer side plus a leading zero, so
        // sr[k] is the sum of the first k values.
        int[] sr = new int[Math.max(w, h) + 1], sg = new int[sr.length], sb = new int[sr.length];
        for (int y = 0; y < h; y++) {
            int row = y * w, r = radius[y];
            if (r == 0) {
                // Rows with radius 0 skip the horizontal pass. In the vertical pass their radius
                // is also 0, so the window is the pixel itself and the colour is unchanged.
                System.arraycopy(px, row, tmp, row, w);
                continue;
            }
            for (int x = 0; x < w; x++) {
                int c = px[row + x];
                sr[x + 1] = sr[x] + ((c >> 16) & 0xff);
                sg[x + 1] = sg[x] + ((c >> 8) & 0xff);
                sb[x + 1] = sb[x] + (c & 0xff);
            }
            for (int x = 0; x < w; x++) {
                // The window is clipped at the edges and averaged over its real width n. For
                // example, with w = 10, x = 0 and r = 3 it covers pixels 0..3, so n = 4.
                int a = Math.max(0, x - r), b = Math.min(w, x + r + 1), n = b - a;
                tmp[row + x] = 0xff000000 | (sr[b] - sr[a]) / n << 16 | (sg[b] - sg[a]) / n << 8 | (sb[b] - sb[a]) / n;
            }
        }
        int[] out = new int[w * h];
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int c = tmp[y * w + x];
                sr[y + 1] = sr[y] + ((c >> 16) & 0xff);
                sg[y + 1] = sg[y] + ((c >> 8) & 0xff);
                sb[y + 1] = sb[y] + (c & 0xff);
            }
            for (int y = 0; y < h; y++) {
                // The vertical window uses the radius of the output row, so a sharp row stays
                // sharp and rows further outside the band blend more of their column.
                int r = radius[y], a = Math.max(0, y - r), b = Math.min(h, y + r + 1), n = b - a;
                out[y * w + x] = 0xff000000 | (sr[b] - sr[a]) / n << 16 | (sg[b] - sg[a]) / n << 8 | (sb[b] - sb[a]) / n;
            }
        }
        return out;
    }

    // NV21: a full-size plane of Y, then V and U interleaved for each 2x2 block.
    public static Bitmap nv21ToBitmap(byte[] data, int w, int h) {
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            // The V/U plane starts after w*h bytes, with one row of w bytes for every two pixel
            // rows.
            int uv = w * h + (y >> 1) * w;
            for (int x = 0; x < w; x++) {
                int yy = Math.max(0, (data[y * w + x] & 0xff) - 16);
                // x & ~1 rounds x down to even, so both pixels of a pair share one V,U byte pair;
                // in NV21, V comes first.
                int v = (data[uv + (x & ~1)] & 0xff) - 128;
                int u = (data[uv + (x & ~1) + 1] & 0xff) - 128;
                float l = 1.164f * yy;
                px[y * w + x] = 0xff000000 | clamp(l + 1.596f * v) << 16
                        | clamp(l - 0.813f * v - 0.391f * u) << 8 | clamp(l + 2.018f * u);
            }
        }
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.setPixels(px, 0, w, 0, 0, w, h);
        return b;
    }
}
