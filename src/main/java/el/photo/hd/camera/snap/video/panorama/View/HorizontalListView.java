// SCAFFOLD: placeholder, to be replaced
package el.photo.hd.camera.snap.video.panorama.View;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
public class HorizontalListView extends ListView {
    public HorizontalListView(Context c, AttributeSet a) { super(c, a); }
}
