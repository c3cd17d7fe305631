package tasks;

import com.google.gson.JsonObject;

import wellarel.in.up_mandi_bhav_apmc_hindi.Admob.MainApp;

import retrofit2.Response;
import services.Services;
import storage.PrefsHelper;

/** Asks the server for the app's settings and keeps them in prefs for the next start. */
public class StartupTask implements Runnable {
    public final int kind;
    public final MainApp app;

    public StartupTask(int kind, MainApp app) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public void run() {
        try {
            Response<JsonObject> response = Services.instance().getSession().getSettings().execute();
            JsonObject settings = response.body();
            if (!response.isSuccessful() || settings == null) return;
            PrefsHelper prefs = new PrefsHelper(app);
            for (String key : new String[]{"ADMOB_ADS", "CACHE_TIMEOUT", "APP_CONFIG"}) {
                if (settings.has(key)) prefs.saveCached(settings.get(key), key);
            }
            if (settings.has("TOKEN")) prefs.sharedPreferences.edit().putString("TOKEN", settings.get("TOKEN").getAsString()).apply();
        } catch (Exception e) {
            // No server: this start goes on with what prefs hold, or the fallbacks.
        }
    }
}
