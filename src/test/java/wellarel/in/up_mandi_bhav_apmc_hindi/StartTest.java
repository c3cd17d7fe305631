/*
 * Checks the app's start sequence against the stub server. A first MainApp start stores the
 * server's settings in prefs, and a second start loads them into AppState; with no server and
 * empty prefs, the built-in fallbacks apply. It also checks that both splash screens hand over to
 * Home and finish, and that an English language code in prefs switches the strings.
 */
package wellarel.in.up_mandi_bhav_apmc_hindi;

import static lang.Translations.strings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;

import config.AppState;
import com.google.android.material.appbar.MaterialToolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.HomeActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.SplashActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.WebSplashActivity;

public class StartTest extends AppTest {
    @Test
    public void startStoresTheServersSettingsAndTheNextStartReadsThem() throws Exception {
        // Before any settings arrive, the app uses the light theme and the Hindi app name.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("यूपी मंडी भाव", strings.get("app_local_language_name"));
        app().onCreate();
        // The first start only fetches and stores the settings; all four keys must be in prefs
        // before the next start.
        await(() -> prefs().contains("TOKEN") && prefs().contains("ADMOB_ADS") && prefs().contains("CACHE_TIMEOUT") && prefs().contains("APP_CONFIG"));
        // The second start reads the stored settings into AppState.
        app().onCreate();
        assertTrue(AppState.admobAds.IsAdsVisible);
        assertEquals("interstitial-unit", AppState.admobAds.Interstitial_Ad);
        assertEquals(3, AppState.admobAds.Grid_Back_Count);
        assertEquals(900000, AppState.cacheTimeout.GridDataRefreshTime);
    }

    @Test
    public void startWithoutServerUsesTheFallbacks() throws Exception {
        // The start that opened this test may still be storing the server's settings: let it finish.
        for (int i = 0; i < 150 && !prefs().contains("TOKEN"); i++) Thread.sleep(20);
        serverDown();
        // Clears what earlier starts stored, so this start has only the fallbacks to use.
        prefs().edit().clear().commit();
        app().onCreate();
        assertEquals(false, AppState.admobAds.IsAdsVisible);
        // The fallbacks turn ads off and set a zero refresh time.
        assertEquals(0, AppState.cacheTimeout.GridDataRefreshTime);
    }

    @Test
    public void splashScreensHandOverToHomeAndFinish() {
        for (Class<? extends android.app.Activity> splash : new Class[]{SplashActivity.class, WebSplashActivity.class}) {
            ActivityController<? extends android.app.Activity> controller = Robolectric.buildActivity(splash).setup();
            // Each splash starts Home and then finishes itself.
            Intent next = shadowOf(app()).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(controller.get().isFinishing());
        }
    }

    @Test
    public void englishSettingShowsEnglishScreens() throws Exception {
        // Saved before the restart, so the start picks up English for the strings and the title.
        prefs().edit().putString("Local_Language_Code", "en").commit();
        app().onCreate();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("UP Mandi Bhav", ((MaterialToolbar) home.findViewById(R.id.toolbar_grid)).getTitle().toString());
        // Waits for the server's answer, made after the language switch, so the check that follows
        // sees the state the start left.
        await(() -> ((ListView) home.findViewById(R.id.home_list)).getCount() > 0);
        assertEquals("en", AppState.language);
    }
}
