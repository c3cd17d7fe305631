// Stand-in for the Google Mobile Ads SDK (not served here; an ad service): only what the app calls, no network.
package client;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Shows a full-screen ad: reports it shown, then dismissed on the main thread, to the content callback. */
public class AdManagerBinder {
    public FullScreenContentCallback contentCallback;

    public void setContentCallback(ContentCallbackWrapper callback) throws RemoteException {
        contentCallback = callback;
    }

    public void show() {
        FullScreenContentCallback callback = contentCallback;
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
}
