package callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import wellarel.in.up_mandi_bhav_apmc_hindi.Admob.AppOpenAdsManager;

/** Follows a showing app-open ad: marked as showing until dismissed, then dropped and the next one loaded. */
public class AppOpenShowCallback extends FullScreenContentCallback {
    public final AppOpenAdsManager manager;

    public AppOpenShowCallback(AppOpenAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenAdsManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenAdsManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        onAdDismissedFullScreenContent();
    }
}
