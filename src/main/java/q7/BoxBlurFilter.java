/*
 * prepare() turns the intensity into radius, and apply() hands it to the static blur().
 * GlassBlurFilter also uses this class's clamp(). Splitting the square into two one-dimensional
 * running sums keeps the cost per pixel independent of the radius.
 */
package q7;

/**
 * Box blur: every pixel becomes the mean of a square around it (a row pass, then a column
 * pass). The half side of the square is intensity / 5 pixels, so 100 gives 20.
 */
public class BoxBlurFilter extends ImageFilter {
    public int radius;

    @Override
    public boolean hasIntensity() {
        return true;
    }

    @Override
    public void prepare() {
        // Integer division: intensities 0..4 give radius 0, for which blur() returns an unchanged
        // copy.
        radius = intensity / 5;
    }

    @Override
    public int[] apply(int[] pixels, int width, int height) {
        return blur(pixels, width, height, radius);
    }

    // Mean over (2r+1) x (2r+1); edge pixels repeat beyond the border.
    public static int[] blur(int[] pixels, int width, int height, int r) {
        if (r < 1) {
            // A copy, not the input, so the caller always owns the array it gets back.
            return pixels.clone();
        }
        int[] rows = new int[pixels.length];
        int[] out = new int[pixels.length];
        // The row pass writes into rows, which the column pass then reads; the input array is only
        // read.
        pass(pixels, rows, width, height, r, true);
        pass(rows, out, width, height, r, false);
        return out;
    }

    // One sliding-window pass along the rows (horizontal) or the columns.
    static void pass(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int len = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            // Each line's window sum starts over the indices -r..r, each index clamped. So at r =
            // 2 the first pixel's window is p0, p0, p0, p1 and p2.
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[start + clamp(i, len) * step];
                // >>> keeps alpha positive; an arithmetic shift would make alpha values above 127
                // negative.
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Each mean is truncated in this pass, so the column pass works on already rounded
                // values. Example with r = 1 and a row 0, 30, 60: the sums 30, 90 and 150 give 10,
                // 30 and 50.
                dst[start + i * step] = ((a / div) << 24) | ((red / div) << 16) | ((green / div) << 8) | (blue / div);
                // The window slides one step: the pixel at i-r leaves and the one at i+r+1 enters,
                // both clamped to the line, ready for position i+1.
                int out = src[start + clamp(i - r, len) * step];
                int in = src[start + clamp(i + r + 1, len) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    static int clamp(int i, int len) {
        // Out-of-range indices take the nearest edge pixel, which repeats the border.
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
