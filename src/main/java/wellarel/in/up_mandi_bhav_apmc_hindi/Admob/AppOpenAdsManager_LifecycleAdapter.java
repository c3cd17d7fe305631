package wellarel.in.up_mandi_bhav_apmc_hindi.Admob;

import androidx.lifecycle.k_2;

import calls.MethodCallTracker;

import java.util.HashMap;

public class AppOpenAdsManager_LifecycleAdapter {
    public final AppOpenAdsManager manager;

    public AppOpenAdsManager_LifecycleAdapter(AppOpenAdsManager manager) {
        this.manager = manager;
    }

    /**
     * Only ON_START, and only when not dispatched from super, reaches onStart. Every other event
     * is ignored.
     */
    public final void callMethods(k_2 event, boolean fromSuper, MethodCallTracker caller) {
        boolean hasCaller = caller != null;
        if (!fromSuper) {
            if (event == k_2.ON_START) {
                if (!hasCaller) {
                    this.manager.onStart();
                } else {
                    // Bit 1 marks that onStart was already dispatched for this event
                    HashMap hashMap = caller.approvedCalls;
                    Integer num = (Integer) hashMap.get("onStart");
                    int flags = num != null ? num : 0;
                    // With a tracker, bit 1 makes onStart run once per tracker. For example, flags
                    // 0 runs it and stores 1; flags 1 skips it.
                    boolean alreadyCalled = (flags & 1) != 0;
                    hashMap.put("onStart", Integer.valueOf(flags | 1));
                    if (!alreadyCalled) {
                        this.manager.onStart();
                    }
                }
            }
        }
    }
}
