/*
 * Feeds RemoteMessages built from bundles to PushNotificationService and reads the posted
 * notifications back from the shadow notification manager. Messages with a title and body are
 * posted as separate notifications, each opening SplashActivity on tap, while a data-only message
 * posts nothing.
 */
package wellarel.in.up_mandi_bhav_apmc_hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.SplashActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.Services.PushNotificationService;

public class PushTest extends AppTest {
    /**
     * The gcm.notification keys make up the message's notification part; the other keys set up the
     * data, id and sender.
     */
    static RemoteMessage message(String title, String body) {
        Bundle bundle = new Bundle();
        if (title != null) bundle.putString("gcm.notification.title", title);
        if (body != null) bundle.putString("gcm.notification.body", body);
        bundle.putString("mandi", "Agra");
        bundle.putString("google.message_id", "0:1");
        bundle.putString("from", "/topics/prices");
        return new RemoteMessage(bundle);
    }

    @Test
    public void eachMessageWithANotificationIsPostedAndOpensTheApp() throws Exception {
        PushNotificationService service = Robolectric.setupService(PushNotificationService.class);
        ShadowNotificationManager posted = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        RemoteMessage wheat = message("Wheat up", "Agra: 2450 per quintal");
        service.onMessageReceived(wheat);
        service.onMessageReceived(message("Onion down", "Lucknow: 1800 per quintal"));
        await(() -> posted.getAllNotifications().size() == 2);
        // Only the custom key ends up in the data; the message id and sender keys are kept out.
        assertEquals(Map.of("mandi", "Agra"), wheat.data);

        RemoteMessage dataOnly = message(null, null);
        service.onMessageReceived(dataOnly);
        // Posting happens off the main thread, so the test waits a moment before checking that
        // nothing was added.
        Thread.sleep(200);
        assertEquals(2, posted.getAllNotifications().size());
        assertNull(dataOnly.notification);

        List<Notification> all = posted.getAllNotifications();
        String texts = "";
        for (Notification n : all) {
            texts += n.extras.getString(Notification.EXTRA_TITLE) + ": " + n.extras.getString(Notification.EXTRA_TEXT) + "; ";
            assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        // The order of the notifications is not checked, only that both texts are present.
        assertEquals(true, texts.contains("Wheat up: Agra: 2450 per quintal; ") && texts.contains("Onion down: Lucknow: 1800 per quintal; "));
    }
}
