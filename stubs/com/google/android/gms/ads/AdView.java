// Stand-in (stubs/) for the Google Mobile Ads service, which is not rebuilt: never an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads banner view (ad services are not rebuilt here). It never
 * holds an ad: a load reports "no ad" (error 3, no fill) to its listener.
 */
public class AdView extends View {
    public String adUnitId;
    public AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener synchronously and skips the real AdView's IllegalStateException when the
     * ad size or unit id is unset.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }
}
