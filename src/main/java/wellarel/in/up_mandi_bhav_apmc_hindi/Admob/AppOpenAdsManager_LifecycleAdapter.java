package wellarel.in.up_mandi_bhav_apmc_hindi.Admob;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenAdsManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenAdsManager manager;

    public AppOpenAdsManager_LifecycleAdapter(AppOpenAdsManager manager) {
        this.manager = manager;
    }

    /**
     * Only ON_START, and only when not dispatched from super, reaches onStart. Every other event
     * is ignored.
     */
    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean fromSuper, MethodCallsLogger caller) {
        if (!fromSuper) {
            if (event == Lifecycle.Event.ON_START) {
                if (caller == null) {
                    this.manager.onStart();
                } else {
                    // Bit 1 marks that onStart was already dispatched for this event
                    // With a tracker, bit 1 makes onStart run once per tracker: the first call
                    // runs it and stores 1; a later one skips it.
                    if (caller.approveCall("onStart", 1)) {
                        this.manager.onStart();
                    }
                }
            }
        }
    }
}
