package app.listeners;

import android.os.Handler;
import android.os.Looper;

import wellarel.in.market_yard.Activities.HomeActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import chat.ChatEngine;
import chat.ChatLoader;

/**
 * On selection, reloads chat when the tab's d field is 1. Otherwise restores the default tab
 * content.
 */
public final class TabSelectionListener implements TabLayout.d_2 {
    public final HomeActivity activity;

    public TabSelectionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void b(TabLayout.f_2 tab) {
        ChatEngine chatEngine = activity.chatEngine;
        // Without a chat engine nothing happens, including the search view reset below.
        if (chatEngine == null) {
            return;
        }
        if (tab.d == 1) {
            chatEngine.loadingState.reset();
            // Each selection creates a new single-thread executor, shut down once the loader is
            // queued so its thread ends with it. The handler is bound to the main looper.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new ChatLoader(chatEngine, handler));
            executor.shutdown();
        } else {
            chatEngine.showDefaultTab();
        }
        if (activity.searchView != null) {
            activity.searchView.r();
            activity.searchView.clearFocus();
        }
    }

    @Override
    public void c() {
    }
}
