// Stand-in (stubs/) for the Google Mobile Ads service, which is not rebuilt: never an ad.
package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request (ad services are not rebuilt here): built with
 * new AdRequest.Builder().build() and handed to a load.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
