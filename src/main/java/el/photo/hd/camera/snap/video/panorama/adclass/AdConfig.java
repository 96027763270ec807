/*
 * Reads the two interstitial unit ids from string resources once, in the constructor, and keeps
 * them in final fields. The getters return those same strings, so a changed resource needs a new
 * AdConfig.
 */
package el.photo.hd.camera.snap.video.panorama.adclass;

import android.content.Context;

import el.photo.hd.camera.snap.video.panorama.R;

/**
 * The ad unit ids of the app, read from res/values.
 */
public class AdConfig {
    public final String adMobInter;
    public final String fbInter;

    public AdConfig(Context context) {
        adMobInter = context.getString(R.string.admob_inter);
        fbInter = context.getString(R.string.fb_inter);
    }

    public String getAdMobInter() {
        return adMobInter;
    }

    public String getFbInter() {
        return fbInter;
    }
}
