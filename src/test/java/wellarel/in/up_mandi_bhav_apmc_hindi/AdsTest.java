/*
 * Checks the ad wiring of MainApp against the test server's settings. startWithTheServersAds runs
 * the app start twice: the first start stores the ad settings in prefs, and the second reads them
 * and creates the ads. The tests then check the banners' parents, the interstitial on every Nth
 * grid back press, the default with ads off, and when a cached app-open ad is shown or replaced.
 */
package wellarel.in.up_mandi_bhav_apmc_hindi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import callbacks.AppOpenShowCallback;
import config.AppState;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.DataGridActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.Admob.AppOpenAdsManager;
import wellarel.in.up_mandi_bhav_apmc_hindi.Admob.MainApp;

public class AdsTest extends AppTest {
    /** One start against the server stores its ad settings; the next start reads them. */
    static MainApp startWithTheServersAds() throws Exception {
        // The settings arrive asynchronously, so the second start has to wait until ADMOB_ADS is
        // in prefs.
        app().onCreate();
        await(() -> prefs().contains("ADMOB_ADS"));
        app().onCreate();
        await(() -> app().interstitialAd != null);
        return app();
    }

    @Test
    public void startCreatesTheAdsAndTheScreensHoldTheBanners() throws Exception {
        MainApp app = startWithTheServersAds();
        assertNotNull(app.appOpenAdsManager);
        // The banners become visible only after they load, so the test polls for that before
        // checking where they are attached.
        await(() -> app.homeBanner.getVisibility() == View.VISIBLE && app.gridBanner.getVisibility() == View.VISIBLE);
        assertSame(HomeTest.home().findViewById(R.id.home_banner), app.homeBanner.getParent());
        assertSame(GridTest.grid("Agra", "2026-12-16").adContainer, app.gridBanner.getParent());
    }

    @Test
    public void everyNthGridBackShowsTheInterstitialThenLeavesAndTheNextLoads() throws Exception {
        MainApp app = startWithTheServersAds();
        // With a count of 2, the first back press leaves at once and the second one shows the
        // interstitial.
        AppState.admobAds.Grid_Back_Count = 2;
        DataGridActivity first = GridTest.grid("Agra", "2026-12-16");
        first.onBackPressed();
        assertTrue(first.isFinishing());

        // Kept so the test can later tell that a different ad was loaded after this one was shown.
        InterstitialAd shown = app.interstitialAd;
        DataGridActivity second = GridTest.grid("Agra", "2026-12-16");
        second.onBackPressed();
        // The grid stays open while the interstitial is up and finishes only once the ad is
        // closed.
        assertFalse(second.isFinishing());
        await(second::isFinishing);
        // The flag is back to false once the ad flow has finished.
        assertFalse(AppState.skipBackCount);
        await(() -> app.interstitialAd != null && app.interstitialAd != shown);
    }

    @Test
    public void withAdsOffNothingIsCreatedAndBackLeaves() {
        // This test's app has no stored settings, so ads are off and nothing ad-related is
        // created.
        assertFalse(AppState.admobAds.IsAdsVisible);
        assertNull(app().appOpenAdsManager);
        assertNull(app().homeBanner);
        assertNull(app().interstitialAd);
        DataGridActivity grid = GridTest.grid("Agra", "2026-12-16");
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void processStartShowsAFreshAppOpenAdAndReplacesAStaleOne() throws Exception {
        // Without this provider the process lifecycle is not set up, and the manager's onStart
        // would not run when Home starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AppOpenAdsManager manager = startWithTheServersAds().appOpenAdsManager;
        AppOpenAd fresh = new AppOpenAd();
        manager.appOpenAd = fresh;
        // A load time of now marks the ad as fresh, so starting Home shows it.
        manager.loadTime = System.currentTimeMillis();
        HomeTest.home();
        assertTrue(fresh.binder.contentCallback instanceof AppOpenShowCallback);
        await(() -> manager.appOpenAd != null && manager.appOpenAd != fresh && !AppOpenAdsManager.isShowingAd);

        AppOpenAd stale = new AppOpenAd();
        manager.appOpenAd = stale;
        // An ad loaded eleven minutes ago counts as stale here: it is not shown, so no show
        // callback is set, and a new ad replaces it.
        manager.loadTime = System.currentTimeMillis() - 11 * 60 * 1000;
        manager.onStart();
        assertNull(stale.binder.contentCallback);
        await(() -> manager.appOpenAd != stale);
    }
}
