// Stand-in for the Google Mobile Ads SDK (not served here; an ad service): only what the app calls, no network.
package com.google.android.gms.internal.ads;

import client.AdsSettingsManager;

/** Told when the SDK has initialised; marks the settings manager initialised. */
public final class InitListener {
    public final int kind;
    public final AdsSettingsManager manager;

    public InitListener(int kind, AdsSettingsManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    public void onInitialized() {
        synchronized (manager.initLock) {
            manager.initializing = false;
            manager.initialized = true;
        }
    }
}
