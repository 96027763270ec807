/*
 * apply() reads the input and writes a fresh array. So every copied colour comes from the
 * unfiltered picture, and no colour is carried twice.
 */
package q7;

import java.util.Random;

/**
 * Frosted glass: every pixel takes the colour of a random neighbour at most intensity / 3
 * pixels away in x and in y. The random sequence has a fixed seed, so one picture always gives
 * the same result.
 */
public class GlassBlurFilter extends ImageFilter {
    public int radius;

    @Override
    public boolean hasIntensity() {
        return true;
    }

    @Override
    public void prepare() {
        // intensity 30 gives radius 10 and offsets of -10..10; intensities 0..2 give radius 0 and
        // an unchanged copy.
        radius = intensity / 3;
    }

    @Override
    public int[] apply(int[] pixels, int width, int height) {
        if (radius < 1) {
            return pixels.clone();
        }
        int[] out = new int[pixels.length];
        // Seeded on each call, so two calls on pictures of the same size draw the same offsets.
        Random random = new Random(1);
        int span = 2 * radius + 1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // For each pixel, in row order, the x offset is drawn before the y offset;
                // changing that order changes every result. Offsets past the border are clamped,
                // so edge pixels often copy the border.
                int sx = BoxBlurFilter.clamp(x + random.nextInt(span) - radius, width);
                int sy = BoxBlurFilter.clamp(y + random.nextInt(span) - radius, height);
                out[y * width + x] = pixels[sy * width + sx];
            }
        }
        return out;
    }
}
