/*
 * apply() reads the whole bitmap into one int array and rewrites each pixel in place from its own
 * colour and position. It then copies the array into a new ARGB_8888 bitmap, so the source bitmap
 * is never written. Red, green and blue go through the chosen formula as floats, then are rounded
 * and bounded to 0..255 at the end. Only lomo and vignette depend on where the pixel is. Any index
 * without its own case, 18 included, gives the duotone.
 */
package model;

import android.graphics.Bitmap;

/**
 * The 19 effects of the effect screen, by list position, computed on pixels. The list previews
 * and a tap on the list both come here. Alpha is kept as it is.
 */
public class Effects {
    /**
     * Positions run 0..COUNT-1; apply() does not check against it, and any value past the cases
     * falls into the last effect.
     */
    public static final int COUNT = 19;

    public static Bitmap apply(Bitmap source, int effect) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        float cx = w / 2f;
        float cy = h / 2f;
        // Squared distance from the centre to a corner, so edge is a ratio of squared distances: a
        // pixel halfway from centre to corner gets 0.25. For a 1x1 bitmap cx = cy = 0.5, so
        // maxDist is 0.5 and never 0.
        float maxDist = cx * cx + cy * cy;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int c = pixels[i];
                float r = (c >> 16) & 255;
                float g = (c >> 8) & 255;
                float b = c & 255;
                // Weighted luma: pure red gives about 76, pure green about 150 and pure blue about
                // 29.
                float gray = 0.299f * r + 0.587f * g + 0.114f * b;
                // 0 at the centre, 1 in the corners
                float edge = ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / maxDist;
                float nr, ng, nb;
                switch (effect) {
                    case 0: // mono
                        nr = ng = nb = gray;
                        break;
                    case 1: // sepia
                        // Sums above 255 are bounded at the end: white gives 344.5, 306.8 and
                        // 238.9, which become (255, 255, 239).
                        nr = 0.393f * r + 0.769f * g + 0.189f * b;
                        ng = 0.349f * r + 0.686f * g + 0.168f * b;
                        nb = 0.272f * r + 0.534f * g + 0.131f * b;
                        break;
                    case 2: // negative
                        nr = 255 - r;
                        ng = 255 - g;
                        nb = 255 - b;
                        break;
                    case 3: // warm
                        nr = r + 30;
                        ng = g + 10;
                        nb = b - 30;
                        break;
                    case 4: // cool
                        nr = r - 30;
                        ng = g + 5;
                        nb = b + 30;
                        break;
                    case 5: // contrast
                        // Stretches around mid-grey by half: 200 becomes 236 and 50 becomes 11.
                        nr = (r - 128) * 1.5f + 128;
                        ng = (g - 128) * 1.5f + 128;
                        nb = (b - 128) * 1.5f + 128;
                        break;
                    case 6: // bright
                        nr = r + 40;
                        ng = g + 40;
                        nb = b + 40;
                        break;
                    case 7: // dark
                        nr = r * 0.7f;
                        ng = g * 0.7f;
                        nb = b * 0.7f;
                        break;
                    case 8: // posterize, four levels a channel
                        // Integer division picks the level: 0..63 gives 0, 64..127 gives 85,
                        // 128..191 gives 170 and 192..255 gives 255.
                        nr = ((int) r / 64) * 85;
                        ng = ((int) g / 64) * 85;
                        nb = ((int) b / 64) * 85;
                        break;
                    case 9: // solarize
                        // Bright channels are mirrored: 200 becomes 55, while 127 stays 127.
                        nr = r > 127 ? 255 - r : r;
                        ng = g > 127 ? 255 - g : g;
                        nb = b > 127 ? 255 - b : b;
                        break;
                    case 10: // black and white
                        // gray 127.5 already counts as bright and becomes 255.
                        nr = ng = nb = gray > 127 ? 255 : 0;
                        break;
                    case 11: // vintage: faded sepia
                        // The sepia sums are scaled to 75 percent and lifted, so black becomes
                        // (50, 40, 30).
                        nr = (0.393f * r + 0.769f * g + 0.189f * b) * 0.75f + 50;
                        ng = (0.349f * r + 0.686f * g + 0.168f * b) * 0.75f + 40;
                        nb = (0.272f * r + 0.534f * g + 0.131f * b) * 0.75f + 30;
                        break;
                    case 12: // channel swap
                        nr = g;
                        ng = b;
                        nb = r;
                        break;
                    case 13: // green tint
                        nr = r * 0.8f;
                        ng = g * 1.1f + 20;
                        nb = b * 0.8f;
                        break;
                    case 14: // lomo: vivid with dark corners
                        // Each channel is pushed half again as far from gray, then darkened by a
                        // factor running from 1 at the centre to 0.2 in the corners.
                        nr = (gray + (r - gray) * 1.5f) * (1 - 0.8f * edge);
                        ng = (gray + (g - gray) * 1.5f) * (1 - 0.8f * edge);
                        nb = (gray + (b - gray) * 1.5f) * (1 - 0.8f * edge);
                        break;
                    case 15: // vignette
                        // Corner pixels keep 40 percent of their value; the centre is unchanged.
                        nr = r * (1 - 0.6f * edge);
                        ng = g * (1 - 0.6f * edge);
                        nb = b * (1 - 0.6f * edge);
                        break;
                    case 16: // fade
                        // Maps 0..255 onto 60..238.5, which rounds to 60..239.
                        nr = r * 0.7f + 60;
                        ng = g * 0.7f + 60;
                        nb = b * 0.7f + 60;
                        break;
                    case 17: // vivid
                        // A pixel with r = g = b has gray equal to that value and stays as it is.
                        // Pure red gives red 398 and green -61, bounded to 255 and 0.
                        nr = gray + (r - gray) * 1.8f;
                        ng = gray + (g - gray) * 1.8f;
                        nb = gray + (b - gray) * 1.8f;
                        break;
                    default: // duotone, dark purple to light orange
                        // Black maps to (40, 20, 90) and white to (255, 200, 80).
                        nr = 40 + gray * 215 / 255;
                        ng = 20 + gray * 180 / 255;
                        nb = 90 - gray * 10 / 255;
                        break;
                }
                // Every colour channel goes through clamp first, so no value spills into a
                // neighbouring byte when it is shifted.
                pixels[i] = (c & 0xFF000000) | (clamp(nr) << 16) | (clamp(ng) << 8) | clamp(nb);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static int clamp(float value) {
        // Rounds, then bounds: 344.5 becomes 255 and -30 becomes 0.
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
