package el.photo.hd.camera.snap.video.panorama.adclass;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import el.photo.hd.camera.snap.video.panorama.R;

import t2.b_2;
import t2.d_2;
import t2.g_2;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LauncherActivity.adConfig = new AdConfig(this);
    }

    // Asks for a banner and puts it into the container once one is loaded.
    public static void showBanner(Activity activity, final FrameLayout container) {
        final g_2 banner = new g_2(activity);
        banner.a(activity.getString(R.string.banner));
        banner.a(new b_2() {
            @Override
            public void onAdLoaded() {
                container.removeAllViews();
                container.addView(banner);
            }
        });
        banner.a(new d_2.a_2().a());
    }
}
