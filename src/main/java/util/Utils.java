/*
 * tint() resolves a colour resource through ContextCompat and applies it to an icon or a label;
 * concat() joins two strings.
 */
package util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class Utils {

    // Tints an icon with a colour resource.
    public static void tint(Context context, int colorRes, ImageView view) {
        // SRC_IN replaces each pixel's colour but keeps the icon's alpha, so the shape stays, in
        // one flat colour.
        view.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
    }

    // Colours a label with a colour resource.
    public static void tint(Context context, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
