package callbacks;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.WebViewActivity;

/** The web page's client: a finished page loses the loading animation, a failed one shows the error view. */
public class WebPageClient extends WebViewClient {
    public final int kind;
    public final WebViewActivity activity;

    public WebPageClient(int kind, WebViewActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingAnimation.setVisibility(View.GONE);
    }

    /** Called for the main frame only, on every SDK level. */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.showError();
    }
}
