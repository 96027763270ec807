/*
 * Both effects copy the bitmap's ARGB pixels into an int array with pixelsOf, compute a new array,
 * and wrap it in a fresh ARGB_8888 bitmap with bitmapOf. blur hands the box passes to
 * BoxBlurFilter; radialBlur does its own per-pixel sampling.
 */
package k6;

import android.graphics.Bitmap;

import q7.BoxBlurFilter;

/**
 * Blurs computed on the pixels of a bitmap. Each returns a new bitmap and leaves the source as
 * it is.
 */
public class ImageEffects {

    /**
     * Soft blur: three box passes of half size 8 * amount pixels (at least 1), which come close
     * to a Gaussian blur.
     */
    public static Bitmap blur(Bitmap source, float amount) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = pixelsOf(source);
        // amount 0.5 gives a radius of 4. amount 0 would round to 0, so the floor of 1 still
        // leaves a light blur.
        int r = Math.max(1, Math.round(8 * amount));
        for (int i = 0; i < 3; i++) {
            pixels = BoxBlurFilter.blur(pixels, w, h, r);
        }
        return bitmapOf(pixels, w, h);
    }

    /**
     * Zoom blur around (cx, cy): every pixel is the mean of ten samples on the line towards the
     * centre, the i-th one scaled by 1 - amount * i. The centre stays sharp and the smear grows
     * with the distance from it.
     */
    public static Bitmap radialBlur(Bitmap source, float cx, float cy, float amount) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = pixelsOf(source);
        int[] out = new int[pixels.length];
        int samples = 10;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int i = 0; i < samples; i++) {
                    // With amount 0.05, the scales run 1, 0.95 and so on down to 0.55, so a pixel
                    // 200 px from the centre samples points 200 down to 110 px out. When amount *
                    // i passes 1 the scale turns negative, and samples come from across the
                    // centre.
                    float scale = 1 - amount * i;
                    // Clamping keeps sample points that fall off the bitmap on its nearest edge
                    // pixel.
                    int sx = Math.min(w - 1, Math.max(0, Math.round(cx + (x - cx) * scale)));
                    int sy = Math.min(h - 1, Math.max(0, Math.round(cy + (y - cy) * scale)));
                    int p = pixels[sy * w + sx];
                    // The unsigned shift keeps alpha at 0 to 255 instead of sign-extending.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                // Each channel sum is at most 2550, so nothing overflows. Integer division
                // truncates the mean back into 0 to 255.
                out[y * w + x] = (a / samples) << 24 | (r / samples) << 16 | (g / samples) << 8 | (b / samples);
            }
        }
        return bitmapOf(out, w, h);
    }

    static int[] pixelsOf(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return pixels;
    }

    static Bitmap bitmapOf(int[] pixels, int w, int h) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }
}
