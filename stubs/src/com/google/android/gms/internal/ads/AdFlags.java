// Stand-in for the Google Mobile Ads SDK (not served here; an ad service): only what the app calls, no network.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Flag names; initialize(context) would read the flags, which the stand-in keeps in ClientConfig. */
public final class AdFlags {
    public static final String INIT_ON_BG_THREAD = "gads:init:init_on_bg_thread";

    public static void initialize(Context context) {
    }
}
