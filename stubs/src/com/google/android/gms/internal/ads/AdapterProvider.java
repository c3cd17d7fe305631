// Stand-in for the Google Mobile Ads SDK (not served here; an ad service): only what the app calls, no network.
package com.google.android.gms.internal.ads;

/** The mediation adapter provider; the stand-in mediates nothing. */
public final class AdapterProvider {
}
