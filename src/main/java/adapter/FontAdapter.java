/*
 * Renders a grid of centred white "Abc" samples, one per font asset path. Each path's Typeface is
 * loaded from assets the first time its cell is shown and kept in typefaces at the same index for
 * reuse.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** Font grid: each cell shows a sample word in the font at that asset path. */
public class FontAdapter extends ArrayAdapter<String> {
    /**
     * Runs parallel to the asset paths; an entry stays null until the cell at that index is first
     * drawn.
     */
    public final Typeface[] typefaces;

    public FontAdapter(Context context, String[] assetPaths) {
        super(context, 0, assetPaths);
        this.typefaces = new Typeface[assetPaths.length];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already has its text, colour, size and padding, so only its typeface is
        // changed below.
        TextView sample = (TextView) convertView;
        if (sample == null) {
            sample = new TextView(getContext());
            sample.setGravity(Gravity.CENTER);
            sample.setTextColor(Color.WHITE);
            sample.setTextSize(20);
            int pad = (int) (8 * getContext().getResources().getDisplayMetrics().density);
            sample.setPadding(pad, pad, pad, pad);
            sample.setText("Abc");
        }
        if (this.typefaces[position] == null) {
            this.typefaces[position] = Typeface.createFromAsset(getContext().getAssets(), getItem(position));
        }
        sample.setTypeface(this.typefaces[position]);
        return sample;
    }
}
