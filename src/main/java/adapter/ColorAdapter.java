// SCAFFOLD: placeholder, to be replaced
package adapter;
import android.content.Context;
import android.widget.BaseAdapter;
public class ColorAdapter extends BaseAdapter {
    public ColorAdapter(Context c, int[] colors) {}
    public int getCount() { return 0; }
    public Object getItem(int i) { return null; }
    public long getItemId(int i) { return i; }
    public android.view.View getView(int i, android.view.View v, android.view.ViewGroup g) { return v; }
}
