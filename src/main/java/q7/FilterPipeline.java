// SCAFFOLD: placeholder, to be replaced
package q7;
import android.content.Context;
import android.graphics.Bitmap;
import java.util.ArrayList;
public class FilterPipeline {
    public Object filter;
    public ArrayList<Object> filters = new ArrayList<>();
    public FilterPipeline(Context c) {}
    public void rebuild() {}
    public Bitmap process(Bitmap b) { return b; }
}
