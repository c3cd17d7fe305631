// Stand-in for the parameter holder that the Google Mobile Ads SDK (ad requests) and Firebase Messaging
// (notification params) share: only what the app calls.
package params;

import android.os.Bundle;

public class ParamsBuilder {
    public static final String TITLE = "gcm.notification.title", BODY = "gcm.notification.body";
    public final Bundle bundle;

    /** Ad request params; the int is the request kind the app passes. */
    public ParamsBuilder(int kind) {
        bundle = new Bundle();
        bundle.putInt("kind", kind);
    }

    /** Notification params of a push message's bundle. */
    public ParamsBuilder(Bundle bundle) {
        this.bundle = bundle;
    }

    /** A message carries a notification when it has a notification title or body. */
    public static boolean hasNotification(Bundle bundle) {
        return bundle != null && (bundle.getString(TITLE) != null || bundle.getString(BODY) != null);
    }

    public String getString(String key) {
        return bundle.getString(key);
    }
}
