/*
 * Runs off the main thread, polling manager.currentActivity every 50 ms for the first screen that
 * is neither splash activity. Once one is found, it switches to the main thread to show the stored
 * app-open ad there. Any of these ends it without showing: no such screen in time, an interrupt,
 * no ad, an ad already showing, or a finishing screen.
 */
package callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.SplashActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.WebSplashActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.Admob.AppOpenAdsManager;

/** Waits (up to five seconds) for the splash to hand over, then shows the app-open ad on the next screen. */
public class SplashAdThread extends Thread {
    public final AppOpenAdsManager manager;

    public SplashAdThread(AppOpenAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Activity next = null;
        try {
            // 100 polls of 50 ms give the five-second limit.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                Activity current = manager.currentActivity;
                if (current != null && !(current instanceof SplashActivity) && !(current instanceof WebSplashActivity)) next = current;
            }
        } catch (InterruptedException e) {
            return;
        }
        if (next == null) return;
        // Copied to an effectively final local so the lambda can capture it.
        Activity screen = next;
        // The ad is shown on the main thread, and the checks are made there because the state can
        // change between posting and running.
        new Handler(Looper.getMainLooper()).post(() -> {
            AppOpenAd ad = manager.appOpenAd;
            if (ad == null || AppOpenAdsManager.isShowingAd || screen.isFinishing()) return;
            // Attaches the show callback, so dismissal or failure clears the ad and loads the next
            // one.
            ad.binder.contentCallback = new AppOpenShowCallback(manager);
            ad.show(screen);
        });
    }
}
