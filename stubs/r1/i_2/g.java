// Stand-in (stubs/) for an image loader under hidden names: hands the load on to Glide.
package r1.i_2;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Stand-in for an image-loading library under hidden names: g.a(context).a(resource).a(view)
 * hands the load on to Glide.
 */
public class g {
    public final RequestManager manager;

    public g(RequestManager manager) {
        this.manager = manager;
    }

    public static g a(Context context) {
        return new g(Glide.with(context));
    }

    public Request a(Integer resourceId) {
        return new Request(resourceId);
    }

    public class Request {
        public final Integer resourceId;

        public Request(Integer resourceId) {
            this.resourceId = resourceId;
        }

        public void a(ImageView view) {
            manager.load(resourceId).into(view);
        }
    }
}
