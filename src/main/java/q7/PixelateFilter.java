/*
 * Blocks start at the top left corner, so only the last column and row of blocks may be narrower.
 * blockSize stays 1 until prepare() runs, which makes every pixel its own mean.
 */
package q7;

/**
 * Pixelate: the picture is cut into squares of intensity pixels (at least 1), each filled with
 * the mean colour of its pixels.
 */
public class PixelateFilter extends ImageFilter {
    public int blockSize = 1;

    @Override
    public boolean hasIntensity() {
        return true;
    }

    @Override
    public void prepare() {
        // At least 1, so the block loops always advance; intensity 0 gives blocks of 1 pixel.
        blockSize = Math.max(1, intensity);
    }

    @Override
    public int[] apply(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        for (int by = 0; by < height; by += blockSize) {
            for (int bx = 0; bx < width; bx += blockSize) {
                // A picture 10 wide with blockSize 4 has blocks at x 0, 4 and 8, the last one only
                // 2 wide.
                int ex = Math.min(bx + blockSize, width);
                int ey = Math.min(by + blockSize, height);
                // long sums hold large blocks: a 3000 x 3000 block of 255s sums to about 2.3e9,
                // past the int range.
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        int p = pixels[y * width + x];
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                    }
                }
                // The real pixel count of a clipped block, so its mean is not diluted.
                int n = (ex - bx) * (ey - by);
                // Packing happens on long, and the cast keeps the low 32 bits, which form the ARGB
                // int.
                int mean = (int) ((a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n));
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        out[y * width + x] = mean;
                    }
                }
            }
        }
        return out;
    }
}
