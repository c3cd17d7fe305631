/*
 * Reacts to a finished update check by starting an immediate or flexible in-app update. This
 * happens only when an update is available and the matching remote-config version code is above
 * the constant 172.
 */
package app.listeners;

import android.content.IntentSender;

import wellarel.in.market_yard.Activities.HomeActivity;

import com.google.android.gms.tasks.OnSuccessListener;

import config.RemoteConfig;
import updateinfo.AppUpdateInfo;
import updateinfo.AppUpdateType;

public final class UpdateCheckSuccessListener implements OnSuccessListener {
    public final HomeActivity activity;

    public UpdateCheckSuccessListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        AppUpdateInfo info = (AppUpdateInfo) o;
        // Availability 2 with a type-1 intent and a hard-update code above 172 starts flow type 1
        // with request code 1011. For example, HardUpdateVersionCode 173 qualifies and 172 does
        // not.
        if (info.updateAvailability == 2 && info.intentFor(AppUpdateType.of(1)) != null &&
                172 < RemoteConfig.updateSettings.HardUpdateVersionCode) {
            try {
                activity.appUpdateManager.startUpdateFlow(info, 1, activity, 1011);
            } catch (IntentSender.SendIntentException ignored) {
            }
        } else if (info.updateAvailability == 2 && info.intentFor(AppUpdateType.of(0)) != null &&
                172 < RemoteConfig.updateSettings.SoftUpdateVersionCode) {
            try {
                activity.appUpdateManager.startUpdateFlow(info, 0, activity, 1012);
                activity.appUpdateManager.registerListener(new UpdateSnackbarListener(this));
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
