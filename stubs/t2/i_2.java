// Stand-in (stubs/) for the ad service, which is not rebuilt: never an ad.
package t2;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial (ad services are not rebuilt here). It never holds
 * an ad: a load reports "no ad" (error 3, no fill) to its listener, a() stays false and show does
 * nothing.
 */
public class i_2 {
    public static final int ERROR_NO_FILL = 3;

    public final Loader a = new Loader();
    public String unitId;
    public b_2 listener;

    public i_2(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    // true once an ad is loaded; never, here
    public boolean a() {
        return false;
    }

    public class Loader {
        public void a(d_2.a_2 request) {
            if (listener != null) listener.onAdFailedToLoad(ERROR_NO_FILL);
        }

        // shows a loaded ad; there is none
        public void c() {
        }
    }
}
