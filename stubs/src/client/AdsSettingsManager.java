// Stand-in for the Google Mobile Ads SDK (not served here; an ad service): only what the app calls, no network.
package client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.AdapterProvider;
import com.google.android.gms.internal.ads.InitListener;

public class AdsSettingsManager {
    private static final AdsSettingsManager instance = new AdsSettingsManager();
    public final Object initLock = new Object(), managerLock = new Object();
    public boolean initializing, initialized;
    public SettingManager settingManager;

    public static AdsSettingsManager getInstance() {
        return instance;
    }

    public void ensureSettingManager(Context context) {
        if (settingManager == null) settingManager = new SettingManager();
    }

    public void initializeOnCallingThread(Context context) {
        settingManager.initialize();
    }

    public static class SettingManager {
        private InitListener initListener;

        public void registerInitListener(InitListener listener) throws RemoteException {
            initListener = listener;
        }

        public void setAdapterProvider(AdapterProvider provider) throws RemoteException {
        }

        void initialize() {
            if (initListener != null) initListener.onInitialized();
        }
    }
}
