// Stand-in for the Google Mobile Ads SDK (not served here; an ad service): only what the app calls, no network.
package client;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Shows a full-screen ad: reports it shown, then dismissed on the main thread, to the content callback y. */
public class AdManagerBinder {
    public FullScreenContentCallback y;

    public void setContentCallback(ContentCallbackWrapper callback) throws RemoteException {
        y = callback;
    }

    public void show() {
        FullScreenContentCallback callback = y;
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
}
