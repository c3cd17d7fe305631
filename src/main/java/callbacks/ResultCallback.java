/*
 * Handles the grid request's reply for one cache key. A 200 with a body is saved through the
 * activity's prefs and then shown. Other codes, an empty body or a network failure make the
 * activity load what is cached under the same key.
 */
package callbacks;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.DataGridActivity;

import models.CachedData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The grid's answer: a 200 with rows is cached under key and shown; anything else falls back to the cache. */
public class ResultCallback implements Callback<CachedData> {
    public final DataGridActivity activity;
    public final int kind;
    public final String key;

    public ResultCallback(DataGridActivity activity, int kind, String key) {
        this.activity = activity;
        this.kind = kind;
        this.key = key;
    }

    @Override
    public void onResponse(Call<CachedData> call, Response<CachedData> response) {
        // Only an exact 200 counts; other 2xx codes also fall back to the cache.
        if (response.code() == 200 && response.body() != null) {
            // Saved before showing, which also renews the key's saved-at time that isRefreshDue
            // reads.
            activity.prefs.saveCached(response.body(), key);
            activity.showCachedData(response.body());
        } else {
            activity.loadFromCache(key);
        }
    }

    @Override
    public void onFailure(Call<CachedData> call, Throwable error) {
        activity.loadFromCache(key);
    }
}
