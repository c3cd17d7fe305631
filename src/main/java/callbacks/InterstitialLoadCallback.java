/*
 * Records the outcome of each interstitial load on MainApp: the ad on success, null on failure.
 */
package callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import wellarel.in.up_mandi_bhav_apmc_hindi.Admob.MainApp;

/** Keeps the loaded interstitial in MainApp. */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainApp app;

    public InterstitialLoadCallback(MainApp app) {
        this.app = app;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        app.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Clearing on failure also drops any ad left over from an earlier load.
        app.interstitialAd = null;
    }
}
