// Stand-in for the Google Mobile Ads SDK (not served here; an ad service): only what the app calls, no network.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import client.AdManagerBinder;

/** A loaded interstitial; showing it goes through its binder's content callback. */
public class InterstitialAdImpl extends InterstitialAd {
    public final String adUnitId;
    public AdManagerBinder binder = new AdManagerBinder();

    public InterstitialAdImpl(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void show(Activity activity) {
        binder.show();
    }
}
