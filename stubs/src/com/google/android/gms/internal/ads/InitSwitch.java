// Stand-in for the Google Mobile Ads SDK (not served here; an ad service): only what the app calls, no network.
package com.google.android.gms.internal.ads;

/** A switch that picks an executor for initialisation; both are off, so it runs on the calling thread. */
public final class v8 {
    public static final v8 a = new v8(), b = new v8();
    public boolean on;

    public Object p() {
        return on;
    }
}
