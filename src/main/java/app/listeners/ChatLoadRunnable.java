/*
 * Reads the saved chat entries for the activity's chat key from preferences and builds the list
 * adapter. It then posts UI work through runOnUiThread to attach the adapter and pick between the
 * empty state and the chat list. Either way it tells the activity that loading finished.
 */
package app.listeners;

import android.view.View;

import wellarel.in.market_yard.Activities.ChatEngineActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.R;

import adapters.ChatAdapter;
import config.AppPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class ChatLoadRunnable implements Runnable {
    public final ChatEngineActivity activity;
    public final boolean initialMode;

    public ChatLoadRunnable(ChatEngineActivity activity, boolean initialMode) {
        this.activity = activity;
        this.initialMode = initialMode;
    }

    @Override
    public void run() {
        AppPreferences appPreferences = activity.preferences;
        String key = activity.chatKey;
        // A missing key falls back to an empty set, which leads to the empty-state branch below.
        Set<String> values = appPreferences.chatPreferences.getStringSet(key, new HashSet<>());
        // The adapter is assigned on the calling thread but only attached inside the UI runnable.
        activity.chatAdapter = new ChatAdapter(activity, new ArrayList<>(values), activity.chatMode);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.chatList.setAdapter(activity.chatAdapter);
                if (values.size() == 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.chatList.setVisibility(View.GONE);
                    activity.chatInputView.setVisibility(View.GONE);
                    activity.footerView.setVisibility(View.GONE);
                    activity.messageText.setVisibility(View.VISIBLE);
                    activity.messageText.setText(activity.getString(R.string.no_data_found));
                    activity.emptyIcon.setVisibility(View.VISIBLE);
                } else {
                    activity.showChatList();
                }
                // Runs on both branches, so the activity is notified even when nothing was loaded.
                // For example, an initial load passes 1 and a later one passes 2.
                activity.onChatLoaded(initialMode ? 1 : 2);
            }
        });
    }
}
