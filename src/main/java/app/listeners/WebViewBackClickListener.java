/*
 * Click handler that calls refresh on the web screen's activity and does nothing else.
 */
package app.listeners;

import android.view.View;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.WebViewActivity;

public final class WebViewBackClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refresh();
    }
}
