/*
 * Watches install state for the flexible update started by the check listener. At status 11 it
 * shows an indefinite snackbar whose Install action goes to the home screen's action listener with
 * kind 1.
 */
package app.listeners;

import wellarel.in.market_yard.Activities.HomeActivity;

import com.google.android.material.snackbar.Snackbar;

import installevents.InstallStateListener;
import installstate.InstallState;

public final class UpdateSnackbarListener implements InstallStateListener {
    public final UpdateCheckSuccessListener owner;

    public UpdateSnackbarListener(UpdateCheckSuccessListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // Status 11: the update has finished downloading
        if (state.installStatus() == 11) {
            HomeActivity activity = owner.activity;
            // -2 is Snackbar.LENGTH_INDEFINITE, so the snackbar stays until it is dismissed or its
            // action is used.
            Snackbar snackbar = Snackbar.make(activity.mainLayout, "Latest Update Downloaded!", -2);
            snackbar.setAction("Install", new HomeActionClickListener(activity, 1));
            snackbar.show();
        }
    }
}
