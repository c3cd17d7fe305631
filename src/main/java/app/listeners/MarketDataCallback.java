/*
 * Handles the Retrofit market-data response. A usable body is always cached under the activity's
 * cache key. When showErrors is set, the data is also shown, or the activity is told the load
 * failed; with showErrors false the callback only refreshes the cache silently.
 */
package app.listeners;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.HomeActivity;

import models.MarketResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MarketDataCallback implements Callback<MarketResponse> {
    public final HomeActivity activity;
    public final boolean showErrors;

    public MarketDataCallback(HomeActivity activity, boolean showErrors) {
        this.activity = activity;
        this.showErrors = showErrors;
    }

    @Override
    public void onResponse(Call<MarketResponse> call, Response<MarketResponse> response) {
        int code = response.code();
        boolean codeOk = code >= 200 && code < 300;
        // The equality check means only exactly 200 passes. Other 2xx codes such as 204 take the
        // failure path.
        boolean successful = codeOk && code == 200;
        // Both the Market and Commodity lists must be non-null and non-empty. Otherwise the
        // response is treated like an error.
        if (successful && response.body() != null && response.body().Market != null && response.body().Market.size() > 0 && response.body().Commodity != null && response.body().Commodity.size() > 0) {
            activity.preferences.saveCached(response.body(), activity.cacheKey);
            if (showErrors) {
                activity.showMarketData(response.body());
                return;
            }
            return;
        }
        if (!showErrors) {
            return;
        }
        activity.onMarketDataFailed();
    }

    @Override
    public void onFailure(Call<MarketResponse> call, Throwable error) {
        // Network or conversion failures are reported only when showErrors is set, the same as a
        // rejected response.
        if (showErrors) {
            activity.onMarketDataFailed();
        }
    }
}
