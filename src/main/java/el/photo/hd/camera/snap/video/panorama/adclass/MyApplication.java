/*
 * Application.onCreate runs before any activity, so LauncherActivity.adConfig is set by the time a
 * screen reads it. showBanner is a static helper that any activity can call with a container of
 * its own.
 */
package el.photo.hd.camera.snap.video.panorama.adclass;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import el.photo.hd.camera.snap.video.panorama.R;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Builds the AdConfig from this application context.
        LauncherActivity.adConfig = new AdConfig(this);
    }

    // Asks for a banner and puts it into the container once one is loaded.
    public static void showBanner(Activity activity, final FrameLayout container) {
        final AdView banner = new AdView(activity);
        banner.setAdUnitId(activity.getString(R.string.banner));
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first means a later load replaces the earlier banner instead of
                // stacking a second one. If loading fails the container is left unchanged.
                container.removeAllViews();
                container.addView(banner);
            }
        });
        banner.loadAd(new AdRequest.Builder().build());
    }
}
