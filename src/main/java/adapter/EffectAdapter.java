/*
 * Builds 72 dp square ImageViews for the effect list. Each shows its item's drawable run through
 * Effects.apply, with the list position as the effect index. A preview is decoded and processed
 * the first time its position is requested and then kept in previews, so scrolling back reuses it.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import model.EffectItem;
import model.Effects;

/**
 * Items of the effect list: each shows its item's drawable with the effect of its position.
 */
public class EffectAdapter extends ArrayAdapter<EffectItem> {
    // previews by position, made once
    public final SparseArray<Bitmap> previews = new SparseArray<>();

    public EffectAdapter(Context context, ArrayList<EffectItem> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any convertView that is not an ImageView is replaced by a new one. Size and padding are
        // set again on every call, so reused views always get the same 72 dp cell with 6 dp
        // padding.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        float density = getContext().getResources().getDisplayMetrics().density;
        int size = Math.round(72 * density);
        int pad = Math.round(6 * density);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setPadding(pad, pad, pad, pad);
        view.setImageBitmap(getPreview(position));
        return view;
    }

    public Bitmap getPreview(int position) {
        Bitmap preview = previews.get(position);
        if (preview == null) {
            // On a miss, the drawable is decoded from resources and given the effect numbered by
            // this position. The result stays cached under that position for all later calls.
            Bitmap picture = BitmapFactory.decodeResource(getContext().getResources(), getItem(position).drawableRes);
            preview = Effects.apply(picture, position);
            previews.put(position, preview);
        }
        return preview;
    }
}
