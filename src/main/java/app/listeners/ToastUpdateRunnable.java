/*
 * Hides the home screen's updating indicator and shows a toast saying the data is already up to
 * date. If the indicator view is null, nothing happens at all.
 */
package app.listeners;

import android.view.View;

import wellarel.in.market_yard.Activities.HomeActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.R;

import helpers.ToastHelper;

public final class ToastUpdateRunnable implements Runnable {
    public final HomeActivity activity;

    public ToastUpdateRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.updatingView != null) {
            activity.updatingView.setVisibility(View.GONE);
            ToastHelper.show(activity, activity.getString(R.string.toast_already_updated_data), false);
        }
    }
}
