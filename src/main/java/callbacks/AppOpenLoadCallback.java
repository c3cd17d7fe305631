/*
 * Stores each loaded app-open ad on the manager, together with its load time.
 */
package callbacks;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import wellarel.in.up_mandi_bhav_apmc_hindi.Admob.AppOpenAdsManager;

import java.util.Date;

/** Keeps the loaded app-open ad and when it was loaded. */
public class AppOpenLoadCallback extends AdLoadCallback<AppOpenAd> {
    public final AppOpenAdsManager manager;

    public AppOpenLoadCallback(AppOpenAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        manager.appOpenAd = ad;
        // The load time is epoch milliseconds, on the same clock as System.currentTimeMillis.
        manager.loadTime = new Date().getTime();
    }
}
