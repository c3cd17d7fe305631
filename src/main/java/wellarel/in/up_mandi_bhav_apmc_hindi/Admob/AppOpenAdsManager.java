/*
 * Keeps one app-open ad cached and shows it when the whole app process comes to the foreground.
 * The constructor registers the instance for per-activity callbacks, which track the activity in
 * front, and as a process lifecycle observer, whose ON_START runs onStart. onStart shows a cached
 * ad younger than ten minutes, hands it to SplashAdThread while a splash screen is in front, or
 * otherwise requests a new ad. appOpenAd, loadTime and isShowingAd are public, and the load and
 * show callbacks are given this manager.
 */
package wellarel.in.up_mandi_bhav_apmc_hindi.Admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import callbacks.AppOpenLoadCallback;
import callbacks.AppOpenShowCallback;
import callbacks.SplashAdThread;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.SplashActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.WebSplashActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import params.ParamsBuilder;

public class AppOpenAdsManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Null until an ad has been stored; onStart and loadAd both treat null as nothing to show.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Epoch milliseconds, compared with new Date().getTime() against 600000 ms (1000 * 60 * 10).
     */
    public long loadTime = 0;
    /**
     * Static, so the flag is shared by every manager instance, and while it is true onStart
     * neither shows nor loads an ad.
     */
    public static boolean isShowingAd = false;
    public final String adUnitId;
    public final MainApp app;
    public Activity currentActivity;

    public AppOpenAdsManager(MainApp app, String adUnitId) {
        this.app = app;
        this.adUnitId = adUnitId;
        app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    // Loads a new ad unless a loaded one is less than ten minutes old
    public final void loadAd() {
        // Example: an ad stored 9 minutes ago gives 540000 < 600000 and returns; at 11 minutes,
        // 660000 fails the test and a new load starts.
        if (appOpenAd != null && (new Date().getTime() - loadTime < 1000 * 60 * 10)) return;
        AppOpenAd.load(this.app, this.adUnitId, new AdRequest(new ParamsBuilder(25)), new AppOpenLoadCallback(this));
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Set on both start and resume, so the field follows whichever activity last came to the
        // front.
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared whichever activity is destroyed, not only when it matches the stored one.
        this.currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Same ten-minute freshness rule as loadAd, so a stale ad is never shown and falls through
        // to a reload.
        if (!isShowingAd && this.appOpenAd != null && (new Date().getTime() - loadTime < 1000 * 60 * 10)) {
            // On a splash screen the manager hands the work to SplashAdThread instead of showing
            // the ad on that screen directly.
            if (this.currentActivity != null && (this.currentActivity instanceof SplashActivity || this.currentActivity instanceof WebSplashActivity)) {
                new SplashAdThread(this).start();
                return;
            }
            AppOpenAd ad = this.appOpenAd;
            // The show callback is attached before the ad is shown.
            ad.binder.contentCallback = new AppOpenShowCallback(this);
            ad.show(this.currentActivity);
            return;
        }
        loadAd();
    }
}
