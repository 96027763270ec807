// SCAFFOLD: placeholder, to be replaced
package adapter;
import android.content.Context;
import android.widget.ArrayAdapter;
public class FontAdapter extends ArrayAdapter<String> {
    public FontAdapter(Context c, String[] p) { super(c, 0, p); }
}
