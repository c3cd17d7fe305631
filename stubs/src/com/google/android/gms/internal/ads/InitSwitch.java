// Stand-in for the Google Mobile Ads SDK (not served here; an ad service): only what the app calls, no network.
package com.google.android.gms.internal.ads;

/** A switch that picks an executor for initialisation; both are off, so it runs on the calling thread. */
public final class InitSwitch {
    public static final InitSwitch background = new InitSwitch(), sequential = new InitSwitch();
    public boolean on;

    public Object value() {
        return on;
    }
}
