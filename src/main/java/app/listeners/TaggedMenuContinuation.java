/*
 * Multi-purpose callback whose target is cast per entry point. Grid refresh menu clicks count
 * toward an interstitial ad. A native crash component is stored once it becomes available. Every
 * row of a cursor is marked as dropped for being too old. A finished task's result or exception is
 * copied into a completion source.
 */
package app.listeners;

import android.database.Cursor;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import wellarel.in.market_yard.Activities.DataGridActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.R;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import cache.CacheManager;
import components.NativeComponent;
import components.NativeTask;
import config.RemoteConfig;
import crash.CrashlyticsHolder;
import crash.CrashlyticsNative;
import reporting.MessageEvent.MessageReason;
import storage.MessageStore;

public final class TaggedMenuContinuation implements Toolbar.h_2, MessageStore.MessageCallback,
        NativeComponent.NativeComponentListener, Continuation, CacheManager.CacheListener {
    public final Object target;

    public TaggedMenuContinuation(Object target) {
        this.target = target;
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        DataGridActivity activity = (DataGridActivity) target;
        if (item.getItemId() == R.id.header_refresh_icon) {
            activity.refresh(activity.selectedItem);
            // The refresh count lives in preferences. Frequency 0 disables ads; frequency 5, for
            // example, shows an ad on the 5th and 10th refresh.
            long refreshCount = activity.preferences.counterPreferences.getLong("Grid_Refresh_Count_Admob", 0) + 1;
            activity.preferences.putLong("Grid_Refresh_Count_Admob", refreshCount);
            int admobFrequency = RemoteConfig.adSettings.Grid_Refresh_Count;
            if (admobFrequency != 0 && refreshCount % admobFrequency == 0) {
                activity.adManager.showInterstitial(false, activity);
            }
        }
    }

    @Override
    public void onAvailable(NativeTask task) {
        CrashlyticsHolder dataCollectionArbiter = (CrashlyticsHolder) target;
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.",
                    null);
        }
        // task.get() must yield a CrashlyticsNative, or the cast throws.
        dataCollectionArbiter.nativeComponent.set((CrashlyticsNative) task.get());
    }

    @Override
    public Object apply(Object o) {
        MessageStore messageStore = (MessageStore) target;
        Cursor cursor = (Cursor) o;
        // Walks every remaining row, reading column 0 as the id and column 1 as the message. It
        // always returns null.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String message = cursor.getString(1);

            messageStore.recordDropped(id, MessageReason.MESSAGE_TOO_OLD, message);
        }

        return null;
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;

        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }

        return null;
    }
}
