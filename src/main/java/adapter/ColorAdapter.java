/*
 * Supplies one swatch View per int colour to a list or grid. The cell count is the array length,
 * and each cell's background is the colour at its position; recycled views are only recoloured.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/** Colour grid: each cell is a swatch of the colour at that position. */
public class ColorAdapter extends BaseAdapter {
    public final Context context;
    public final int[] colors;

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    public int getCount() {
        return colors.length;
    }

    public Object getItem(int position) {
        return colors[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View swatch = convertView;
        if (swatch == null) {
            swatch = new View(context);
            // 36 dp in pixels, e.g. 108 px at density 3. It is set only when the view is first
            // created, because a recycled swatch keeps its layout params.
            int size = (int) (36 * context.getResources().getDisplayMetrics().density);
            swatch.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        }
        swatch.setBackgroundColor(colors[position]);
        return swatch;
    }
}
