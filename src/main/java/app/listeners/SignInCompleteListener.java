/*
 * Finishes sign-in on the chat screen. On success the current account is passed on; on failure the
 * screen closes with a toast, unless an account is already present.
 */
package app.listeners;

import wellarel.in.market_yard.Activities.ChatEngineActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.R;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import helpers.ToastHelper;

public final class SignInCompleteListener implements OnCompleteListener<Object> {
    public final ChatEngineActivity activity;

    public SignInCompleteListener(ChatEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (task.isSuccessful()) {
            activity.onSignedIn(activity.authHelper.account, true);
        } else if (activity.authHelper.account == null) {
            ToastHelper.show(activity, activity.getString(R.string.toast_something_went_wrong_google_sign), true);
            activity.onBackPressed();
            activity.finish();
        }
    }
}
