/*
 * Filters are added to filters. rebuild() copies that list into chain and lets each filter prepare
 * its settings, and process() then only reads chain. Until the first rebuild() chain is empty, so
 * process() returns a plain copy of the source.
 */
package q7;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Runs its filters on a bitmap in order. rebuild() takes the current list and intensities;
 * changes after it reach process() only through the next rebuild().
 */
public class FilterPipeline {
    public ImageFilter filter;
    public ArrayList<ImageFilter> filters = new ArrayList<>();
    public ArrayList<ImageFilter> chain = new ArrayList<>();

    public FilterPipeline(Context context) {
    }

    public void rebuild() {
        // A new list, so adding or removing filters later does not change a chain in use.
        chain = new ArrayList<>(filters);
        for (ImageFilter f : chain) {
            f.prepare();
        }
    }

    // Returns a new bitmap; the source is left as it is.
    public Bitmap process(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (ImageFilter f : chain) {
            // Each filter returns a new array, which the next filter reads in list order.
            pixels = f.apply(pixels, w, h);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }
}
