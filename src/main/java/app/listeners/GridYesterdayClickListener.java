/*
 * Loads the grid for the previous day and counts these clicks in preferences. An interstitial ad
 * is shown every N clicks, with N taken from remote config.
 */
package app.listeners;

import android.view.View;

import wellarel.in.market_yard.Activities.DataGridActivity;

import java.util.Date;

import config.RemoteConfig;

public final class GridYesterdayClickListener implements View.OnClickListener {
    public final DataGridActivity activity;

    public GridYesterdayClickListener(DataGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 86400000 ms is 24 hours, so this is the current time minus one day.
        activity.loadForDate(new Date(new Date().getTime() - 86400000));
        long yesterdayCount = activity.preferences.counterPreferences.getLong("Grid_Yesterday_Count_Admob", 0) + 1;
        activity.preferences.putLong("Grid_Yesterday_Count_Admob", yesterdayCount);
        int admobFrequency = RemoteConfig.adSettings.Grid_Yesterday_Count;
        // A frequency of 0 disables ads and also avoids a modulo by zero. For example, frequency 3
        // shows an ad on clicks 3, 6, 9.
        if (admobFrequency != 0 && yesterdayCount % admobFrequency == 0) {
            activity.adManager.showInterstitial(false, activity);
        }
    }
}
