// SCAFFOLD: placeholder, to be replaced
package adapter;
import android.content.Context;
import android.widget.ArrayAdapter;
import java.util.ArrayList;
import model.EffectItem;
public class EffectAdapter extends ArrayAdapter<EffectItem> {
    public EffectAdapter(Context c, ArrayList<EffectItem> l) { super(c, 0, l); }
}
