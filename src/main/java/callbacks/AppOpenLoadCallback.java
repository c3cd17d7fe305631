package callbacks;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.internal.ads.s6;

import wellarel.in.up_mandi_bhav_apmc_hindi.Admob.AppOpenAdsManager;

import java.util.Date;

/** Keeps the loaded app-open ad and when it was loaded. */
public class AppOpenLoadCallback extends AdLoadCallback<s6> {
    public final AppOpenAdsManager manager;

    public AppOpenLoadCallback(AppOpenAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(s6 ad) {
        manager.appOpenAd = ad;
        manager.loadTime = new Date().getTime();
    }
}
