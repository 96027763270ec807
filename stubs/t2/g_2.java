// Stand-in (stubs/) for the ad service, which is not rebuilt: never an ad.
package t2;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service's banner view (ad services are not rebuilt here). It never holds an
 * ad: a load reports "no ad" (error 3, no fill) to its listener.
 */
public class g_2 extends View {
    public String unitId;
    public b_2 listener;

    public g_2(Context context) {
        super(context);
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void a(d_2 request) {
        if (listener != null) listener.onAdFailedToLoad(i_2.ERROR_NO_FILL);
    }
}
