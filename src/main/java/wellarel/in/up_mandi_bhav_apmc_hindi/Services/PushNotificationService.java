package wellarel.in.up_mandi_bhav_apmc_hindi.Services;

import android.annotation.SuppressLint;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import params.ParamsBuilder;

import tasks.NotifyTask;

/**
 * Handles all the functionality associated with Push Notifications
 */
@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class PushNotificationService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // The notification is built from the bundle only when it holds notification keys.
        // Data-only messages leave the notification null, and nothing is posted.
        if (message.notification == null) {
            Bundle bundle = message.bundle;
            if (ParamsBuilder.hasNotification(bundle)) {
                message.notification = new RemoteMessage.Notification(new ParamsBuilder(bundle));
            }
        }
        RemoteMessage.Notification data = message.notification;
        if (data != null) {
            if (message.notification == null) {
                Bundle bundle = message.bundle;
                if (ParamsBuilder.hasNotification(bundle)) {
                    message.notification = new RemoteMessage.Notification(new ParamsBuilder(bundle));
                }
            }
            RemoteMessage.Notification notification = message.notification;
            // Collect the custom string data, skipping the reserved keys
            if (message.data == null) {
                ArrayMap<String, String> dataMap = new ArrayMap<>(0);
                BaseBundle baseBundle = message.bundle;
                Iterator<String> it = baseBundle.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    Object obj = baseBundle.get(key);
                    if (obj instanceof String) {
                        String value = (String) obj;
                        if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                            dataMap.put(key, value);
                        }
                    }
                }
                message.data = dataMap;
            }

            ExecutorService executor = Executors.newSingleThreadExecutor();
            // NotifyTask runs on a new single thread, so posting happens off the thread that
            // delivered the message. The executor is shut down once the task is queued, so its
            // thread ends with it.
            executor.execute(new NotifyTask(22, this, notification, false));
            executor.shutdown();
        }
    }
}
