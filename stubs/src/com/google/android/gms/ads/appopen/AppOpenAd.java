// Stand-in for the Google Mobile Ads SDK (not served here; an ad service): only what the app calls, no network.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

import client.AdManagerBinder;

/** An app-open ad: a load reports back on the main thread; b(activity) shows it through b's callback y. */
public class s6 {
    public final AdManagerBinder b = new AdManagerBinder();

    public static void a(Context context, String adUnitId, AdRequest request, AdLoadCallback<s6> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new s6()));
    }

    public void b(Activity activity) {
        b.show();
    }
}
