package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** The app's preferences: switches, counters, settings and cached server data (as JSON, with the time saved). */
public class PrefsHelper {
    private static final Gson gson = new Gson();
    public final SharedPreferences sharedPreferences;

    public PrefsHelper(Context context) {
        sharedPreferences = context.getSharedPreferences("mandi_bhav", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    /** Saves obj as JSON under key, with the time saved. */
    public void saveCached(Object obj, String key) {
        sharedPreferences.edit().putString(key, gson.toJson(obj)).putLong(key + "_Saved_At", System.currentTimeMillis()).apply();
    }

    /** What is saved under key, or null when nothing readable is. */
    public <T> T getCached(Class<T> type, String key) {
        try {
            return gson.fromJson(sharedPreferences.getString(key, null), type);
        } catch (Exception e) {
            return null;
        }
    }

    /** True when fresh data is due: nothing saved under key, or saved at least maxAge ms ago. */
    public boolean isRefreshDue(long maxAge, String key) {
        long savedAt = sharedPreferences.getLong(key + "_Saved_At", -1);
        return savedAt < 0 || System.currentTimeMillis() - savedAt >= maxAge;
    }
}
