// Stand-in for the Google Mobile Ads SDK (not served here; an ad service): only what the app calls, no network.
package com.google.android.gms.ads;

import params.ParamsBuilder;

public class AdRequest {
    public final ParamsBuilder params;

    public AdRequest(ParamsBuilder params) {
        this.params = params;
    }
}
