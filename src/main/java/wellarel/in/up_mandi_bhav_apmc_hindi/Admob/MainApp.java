/*
 * Application subclass that, at process start, fixes the theme and UI language, starts a
 * background startup task, restores cached remote settings into AppState and then sets up ads.
 * initAds reads AppState.admobAds into adUnitIds and, when ads are visible and an AdMob app id
 * resource is set, initializes the ads SDK once, creates the app-open manager, preloads two banner
 * views held on the Application so screens can reuse them, and requests an interstitial.
 * showInterstitial shows interstitialAd when it is set and otherwise continues a pending back
 * press.
 */
package wellarel.in.up_mandi_bhav_apmc_hindi.Admob;

import adutil.AdExecutors;
import adutil.AdLog;

import android.app.Activity;
import android.app.Application;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;

import callbacks.BannerListener;
import callbacks.InterstitialLoadCallback;
import callbacks.InterstitialShowCallback;

import client.AdManagerBinder;
import client.AdsSettingsManager;
import client.ClientConfig;
import client.ContentCallbackWrapper;
import client.InitTask;

import wellarel.in.up_mandi_bhav_apmc_hindi.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.AdFlags;
import com.google.android.gms.internal.ads.AdapterProvider;
import com.google.android.gms.internal.ads.InitListener;
import com.google.android.gms.internal.ads.InitSwitch;
import com.google.android.gms.internal.ads.InterstitialAdImpl;

import config.AdmobAds;
import config.AppConfig;
import config.AppState;
import config.CacheTimeout;

import database.DatabaseProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lang.Translations;

import params.ParamsBuilder;

import storage.PrefsHelper;

import repository.AppRepository;

import tasks.StartupTask;

public class MainApp extends Application {
    /**
     * Assigned at the start of initAds; loadInterstitial dereferences it, so it must not run
     * before initAds.
     */
    public AdmobAds adUnitIds;
    public PrefsHelper prefsHelper;
    public AppRepository repository;
    public AppOpenAdsManager appOpenAdsManager;
    /**
     * When true, the home banner is neither created nor attached; the grid banner and interstitial
     * do not check it.
     */
    public boolean adsDisabled;
    public InterstitialAd interstitialAd;
    /**
     * Built once on the application context and kept for the process, so each screen reuses the
     * same loaded view.
     */
    public AdView homeBanner, gridBanner;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Theme Mode: set night mode 1 (light) and apply it to every live delegate
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //Shared Preferences
        prefsHelper = new PrefsHelper(this);
        String languageCode = "hi";
        // A missing key, or any exception while reading, leaves the code as "hi".
        try { languageCode = prefsHelper.sharedPreferences.getString("Local_Language_Code", "hi"); }
        catch (Exception e) {}

        // Set language
        // The map is cleared before filling, so keys from a previously active language cannot
        // linger.
        Translations.strings.clear();
        // Any code other than "en" loads Hindi; for example "mr" gives Hindi strings.
        if ("en".equals(languageCode)) {
            Translations.strings.putAll(Translations.english);
        } else {
            Translations.strings.putAll(Translations.hindi);
        }

        // Stores the raw code, so "mr" is kept here although Hindi strings were loaded.
        AppState.language = languageCode;

        // Repository
        repository = DatabaseProvider.getInstance().provide();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The startup task runs on its own thread, alongside the rest of onCreate, which does not
        // wait for it.
        executor.execute(new StartupTask(16, this));

        // getCached can yield null, which the fallbacks below replace with defaults.
        AppState.admobAds = prefsHelper.getCached(AdmobAds.class, "ADMOB_ADS");
        AppState.cacheTimeout = prefsHelper.getCached(CacheTimeout.class, "CACHE_TIMEOUT");
        AppState.appConfig = prefsHelper.getCached(AppConfig.class, "APP_CONFIG");
        // These fallbacks must run before initAds, which reads adUnitIds.IsAdsVisible and needs
        // AppState.admobAds to be non-null.
        if (AppState.appConfig == null) AppState.appConfig = new AppConfig(0);
        if (AppState.admobAds == null) AppState.admobAds = new AdmobAds(0);
        if (AppState.cacheTimeout == null) AppState.cacheTimeout = new CacheTimeout(0);
        initAds();
    }

    public final void initAds() {
        // Ads
        adUnitIds = AppState.admobAds;
        // When this is false no ad object is created and every ad field stays null.
        if (adUnitIds.IsAdsVisible) {
            // Ad setup runs only when the GoogleAdmobAppId resource holds an app id, not "0".
            if (!getString(R.string.GoogleAdmobAppId).equals("0")) {
                //Initialize Admob SDK
                AdsSettingsManager settingsManager = AdsSettingsManager.getInstance();
                // Leaving this labeled block skips only SDK initialization; creating the ad
                // objects below still runs.
                initialize:
                {
                    // The check and the set happen under one lock, so only the first caller goes
                    // on to initialize; initializing stays true after that.
                    synchronized (settingsManager.initLock) {
                        // Skip if initialization already started or finished
                        if (settingsManager.initializing) {
                            break initialize;
                        }
                        if (settingsManager.initialized) {
                            break initialize;
                        }
                        settingsManager.initializing = true;
                    }
                    synchronized (settingsManager.managerLock) {
                        try {
                            settingsManager.ensureSettingManager(this);
                            settingsManager.settingManager.registerInitListener(new InitListener(1, settingsManager));
                            settingsManager.settingManager.setAdapterProvider(new AdapterProvider());
                        } catch (RemoteException e) {
                            // A remote failure is logged only; flag setup and initialization still
                            // go ahead.
                            AdLog.error("MobileAdsSettingManager initialization failed", e);
                        }
                        AdFlags.initialize(this);
                        // Both background paths need the INIT_ON_BG_THREAD flag from ClientConfig
                        // plus their own InitSwitch; if neither matches, initialization runs on
                        // this thread.
                        if ((Boolean) InitSwitch.background.value() && (Boolean) ClientConfig.instance.flags.get(AdFlags.INIT_ON_BG_THREAD)) {
                            AdLog.debug("Initializing on bg thread");
                            AdExecutors.background.execute(new InitTask(settingsManager, this, 0));
                        } else if ((Boolean) InitSwitch.sequential.value() && (Boolean) ClientConfig.instance.flags.get(AdFlags.INIT_ON_BG_THREAD)) {
                            AdExecutors.sequential.execute(new InitTask(settingsManager, this, 1));
                        } else {
                            AdLog.debug("Initializing on calling thread");
                            settingsManager.initializeOnCallingThread(this);
                        }
                    }
                }

                // The null check keeps repeated initAds calls from building a second manager,
                // whose constructor would register lifecycle callbacks again.
                if (!TextUtils.isEmpty(adUnitIds.App_Open) && appOpenAdsManager == null) {
                    appOpenAdsManager = new AppOpenAdsManager(this, adUnitIds.App_Open);
                }

                if (!TextUtils.isEmpty(adUnitIds.Home_Banner) && homeBanner == null && !adsDisabled) {
                    homeBanner = new AdView(this);
                    // Created hidden and loaded right away, so the view is ready before any screen
                    // attaches it.
                    homeBanner.setVisibility(View.GONE);
                    homeBanner.setAdSize(AdSize.BANNER);
                    homeBanner.setAdUnitId(adUnitIds.Home_Banner);
                    homeBanner.loadAd(new AdRequest(new ParamsBuilder(25)));
                    homeBanner.setAdListener(new BannerListener(MainApp.this, 0));
                }

                if (!TextUtils.isEmpty(adUnitIds.Grid_Banner) && gridBanner == null) {
                    gridBanner = new AdView(this);
                    gridBanner.setVisibility(View.GONE);
                    gridBanner.setAdSize(AdSize.BANNER);
                    gridBanner.setAdUnitId(adUnitIds.Grid_Banner);
                    gridBanner.loadAd(new AdRequest(new ParamsBuilder(25)));
                    gridBanner.setAdListener(new BannerListener(MainApp.this, 1));
                }

                // Runs on every initAds call, but loadInterstitial requests nothing while an
                // interstitial is held.
                loadInterstitial();
            }
        }
    }

    public final void loadInterstitial() {
        // An empty unit id or an ad already held skips the request.
        if (!TextUtils.isEmpty(adUnitIds.Interstitial_Ad) && interstitialAd == null) {
            InterstitialAd.load(this, adUnitIds.Interstitial_Ad, new AdRequest(new ParamsBuilder(25)), new InterstitialLoadCallback(MainApp.this));
        }
    }

    public final void attachHomeBanner(LinearLayout screen) {
        if (homeBanner != null && !adsDisabled) {
            // A view can have only one parent, and adding one that still has a parent throws
            // IllegalStateException, so it is detached from the previous screen first.
            if (homeBanner.getParent() != null) {
                ((ViewGroup) homeBanner.getParent()).removeView(homeBanner);
            }
            // Clears the container so it holds only the banner.
            screen.removeAllViews();
            screen.addView(homeBanner);
        }
    }

    public final void showInterstitial(Activity act, boolean isBackButtonPressed) {
        if (interstitialAd != null) {
            InterstitialShowCallback showCallback = new InterstitialShowCallback(MainApp.this, isBackButtonPressed, act);
            try {
                // The content callback is set on the binder before show, so the show callback
                // receives the ad's events.
                AdManagerBinder adManager = ((InterstitialAdImpl) interstitialAd).binder;
                if (adManager != null) {
                    adManager.setContentCallback(new ContentCallbackWrapper(showCallback));
                }
            } catch (RemoteException e) {
                // A remote failure is logged and the ad is still shown, without the callback.
                AdLog.warn("#007 Could not call remote method.", e);
            }
            interstitialAd.show(act);
        } else {
            if (isBackButtonPressed) {
                // Set before onBackPressed so the back handling that runs inside that call can see
                // it.
                AppState.skipBackCount = true;
                act.onBackPressed();
            }
        }
    }
}
