// Stand-in for the Google Mobile Ads SDK (not served here; an ad service): only what the app calls, no network.
package client;

import android.content.Context;

/** Initialises the SDK on the executor it runs on. */
public class InitTask implements Runnable {
    public final AdsSettingsManager manager;
    public final Context context;
    public final int kind;

    public InitTask(AdsSettingsManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.initializeOnCallingThread(context);
    }
}
