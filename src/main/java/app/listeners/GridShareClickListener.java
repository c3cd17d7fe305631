package app.listeners;

import android.view.View;

import wellarel.in.market_yard.Activities.DataGridActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import helpers.ToastHelper;
import textutil.StringUtils;

public final class GridShareClickListener implements View.OnClickListener {
    public final DataGridActivity activity;

    public GridShareClickListener(DataGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The search name takes priority. Otherwise the selected item's name is used.
        String text = StringUtils.hasText(activity.searchName) ? activity.searchName : activity.selectedItem.Name;
        // Without usable text, only an error toast is shown.
        if (!StringUtils.hasText(text)) {
            ToastHelper.show(activity, activity.getString(R.string.toast_something_went_wrong), true);
        } else {
            // Each click creates a new single-thread executor for the share task, shut down once
            // the task is queued so its thread ends with it.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new GridTaskRunnable(activity, text));
            executor.shutdown();
        }
    }
}
