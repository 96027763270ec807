/*
 * addItem and addStop wrap their values in an EffectItem or a ColorEntry and append it to the
 * caller's list, in call order. changeDrawableColor and applyColor both pass straight to
 * Utils.tint, so the same arguments give the same result. An ImageView gets a colour filter and a
 * TextView gets a text colour.
 */
package util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import data.ColorEntry;
import model.EffectItem;

/**
 * Small helpers of the tool screens: list entries and tinting.
 */
public class ColorStopBuilder {

    public static void addItem(int drawableRes, ArrayList<EffectItem> list) {
        list.add(new EffectItem(drawableRes));
    }

    public static void addStop(int red, int green, int blue, ArrayList<ColorEntry> list) {
        list.add(new ColorEntry(red, green, blue));
    }

    public static void changeDrawableColor(Context context, int colorRes, ImageView view) {
        Utils.tint(context, colorRes, view);
    }

    public static void changeDrawableColor(Context context, int colorRes, TextView view) {
        Utils.tint(context, colorRes, view);
    }

    public static void applyColor(Context context, int colorRes, ImageView view) {
        Utils.tint(context, colorRes, view);
    }

    public static void applyColor(Context context, int colorRes, TextView view) {
        Utils.tint(context, colorRes, view);
    }
}
