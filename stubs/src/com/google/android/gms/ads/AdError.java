// Stand-in for the Google Mobile Ads SDK (not served here; an ad service): only what the app calls, no network.
package com.google.android.gms.ads;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
