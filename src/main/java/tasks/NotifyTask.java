/*
 * Builds and posts one notification from a push message's title and body when run on any thread
 * that runs Runnables. Each run makes sure the channel exists, takes a new number from the shared
 * counter, and uses that number both as the notification id and as the request code of the tap
 * intent. Notifications posted in one process therefore don't replace one another, and a tap on
 * any of them opens SplashActivity.
 */
package tasks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.SplashActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.R;

import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.atomic.AtomicInteger;

/** Posts a push message's notification, each as its own; a tap opens the app. */
public class NotifyTask implements Runnable {
    private static final String CHANNEL = "mandi_bhav";
    /**
     * Shared by every task in the process and starting at zero, so the first id handed out is 1;
     * it starts over when the process does.
     */
    private static final AtomicInteger lastId = new AtomicInteger();
    public final int kind;
    public final Context context;
    public final RemoteMessage.Notification notification;
    /** Passed as false by the service; nothing reads it in this version. */
    public final boolean flag;

    public NotifyTask(int kind, Context context, RemoteMessage.Notification notification, boolean flag) {
        this.kind = kind;
        this.context = context;
        this.notification = notification;
        this.flag = flag;
    }

    @Override
    public void run() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating one whose id already exists leaves it as it
        // is, so repeating this on every run does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Mandi Bhav", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = lastId.incrementAndGet();
        // The context may be a service rather than an activity, so the intent asks for a new task.
        Intent open = new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Auto-cancel removes the notification once it is tapped.
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
