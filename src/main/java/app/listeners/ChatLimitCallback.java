/*
 * Turns the outcome of a chat-limit API call into toasts on the chat screen. A successful response
 * with a true body shows nothing.
 */
package app.listeners;

import wellarel.in.market_yard.Activities.ChatEngineActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.R;

import helpers.ToastHelper;
import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public final class ChatLimitCallback implements ApiCallback<Boolean> {
    public final ChatEngineActivity activity;

    public ChatLimitCallback(ChatEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiCall<Boolean> call, ApiResponse<Boolean> response) {
        // 429: too many requests
        if (response.raw.code == 429) {
            ToastHelper.show(activity, activity.getString(R.string.toast_chat_limit_reached), true);
        } else if (response.body == null || !response.body) {
            ToastHelper.show(activity, activity.getString(R.string.toast_something_went_wrong), true);
        }
    }

    @Override
    public void onFailure(ApiCall<Boolean> call, Throwable error) {
        // Transport failures get the same generic message as a false body.
        ToastHelper.show(activity, activity.getString(R.string.toast_something_went_wrong), true);
    }
}
