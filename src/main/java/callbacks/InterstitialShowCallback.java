/*
 * After an interstitial closes or fails to show, clears MainApp's ad and starts loading the next
 * one. When the ad was triggered by a back press, it then replays that press on the activity.
 */
package callbacks;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import config.AppState;

import wellarel.in.up_mandi_bhav_apmc_hindi.Admob.MainApp;

/** Once the interstitial is gone, loads the next one; for a back press, lets the back go through. */
public class InterstitialShowCallback extends FullScreenContentCallback {
    public final MainApp app;
    public final boolean isBackButtonPressed;
    public final Activity activity;

    public InterstitialShowCallback(MainApp app, boolean isBackButtonPressed, Activity activity) {
        this.app = app;
        this.isBackButtonPressed = isBackButtonPressed;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        done();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        done();
    }

    /**
     * Both end paths share this, so a failed show still leads to a reload.
     */
    private void done() {
        // Cleared first, so the used ad can't be shown again while the next one loads.
        app.interstitialAd = null;
        app.loadInterstitial();
        if (isBackButtonPressed) {
            // Must be set before the call, since the replayed press is the one it marks.
            AppState.skipBackCount = true;
            activity.onBackPressed();
        }
    }
}
