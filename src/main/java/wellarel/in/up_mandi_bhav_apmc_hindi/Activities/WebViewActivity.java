/*
 * Opens the URL from the intent extras in a WebView with JavaScript enabled, titled with the
 * header name from the extras. showWebView and showError switch the content layout between loading
 * and error views. A WebPageClient built with kind 2 is attached after loadUrl. The toolbar's
 * settings item becomes a refresh button. refresh reloads the page and counts refreshes in prefs,
 * and back presses are counted the same way; either count can trigger an interstitial.
 */
package wellarel.in.up_mandi_bhav_apmc_hindi.Activities;

import static lang.Translations.strings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.TaggedClickListener;
import app.listeners.WebViewBackClickListener;

import base.BaseActivity;

import callbacks.WebPageClient;

import config.AppState;

import wellarel.in.up_mandi_bhav_apmc_hindi.Admob.MainApp;
import wellarel.in.up_mandi_bhav_apmc_hindi.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import storage.PrefsHelper;

public class WebViewActivity extends BaseActivity {
    public ConstraintLayout contentLayout;
    public WebView webView;
    public LottieAnimationView loadingAnimation, errorAnimation, emptyAnimation;
    public TextView errorText, hintText;
    public MaterialButton retryButton;
    public String url, headerName;
    public PrefsHelper prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Bundle data = getIntent().getExtras();
        if (data != null) {
            url = data.getString("WebView_Link_INTENT", "");

            if (url == null) url = "";
            headerName = data.getString("WebView_Header_Name_INTENT", "");
        } else {
            url = "";
            headerName = strings.get("app_local_language_name");
        }
        prefs = new PrefsHelper(this);

        webView = findViewById(R.id.webview);
        contentLayout = findViewById(R.id.web_view_retry_content_layout);
        retryButton = findViewById(R.id.web_view_retry_button);
        errorText = findViewById(R.id.loading_error_message);
        hintText = findViewById(R.id.loading_hint_message);
        emptyAnimation = findViewById(R.id.empty_loading_animation);
        errorAnimation = findViewById(R.id.error_loading_animation);
        loadingAnimation = findViewById(R.id.web_view_loading_animation);

        MaterialToolbar toolbar = findViewById(R.id.toolbar_grid);
        // Replaced by headerName below.
        toolbar.setTitle(strings.get("app_local_language_name"));

        retryButton.setText(strings.get("error_refresh_button"));
        retryButton.setOnClickListener(new WebViewBackClickListener(this));

        showWebView();

        //WebView Header
        toolbar.setTitle(headerName);
        // The settings item is reused as refresh. Clearing its action view lets the refresh icon
        // show as a plain menu button.
        MenuItem item = toolbar.getMenu().findItem(R.id.settings_menu);
        item.setIcon(R.drawable.refresh_icon);
        item.setActionView(null);

        toolbar.setNavigationIcon(R.drawable.arrow_back_icon);
        toolbar.setNavigationOnClickListener(new TaggedClickListener(this, 1));
        toolbar.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.settings_menu) {
                refresh();
            }
            // Returns false even after handling refresh.
            return false;
        });
        //WebView Header

        //WebView Activity
        try {
            // Any exception while configuring or starting the load switches to the error view.
            webView.getSettings().setJavaScriptEnabled(true);

            webView.loadUrl(url);

            webView.setWebViewClient(new WebPageClient(2, this));
        } catch (Exception e) {
            showError();
        }
        //WebView Activity
    }

    /**
     * The loading animation stays visible on top of the web view. The empty animation, hint, retry
     * button and error text are hidden.
     */
    public final void showWebView() {
        contentLayout.setVisibility(View.INVISIBLE);
        errorAnimation.setVisibility(View.GONE);
        loadingAnimation.setVisibility(View.VISIBLE);
        emptyAnimation.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The retry button and error text appear, the web view is removed from layout, and the message
     * depends on the connection state.
     */
    public final void showError() {
        contentLayout.setVisibility(View.INVISIBLE);
        errorAnimation.setVisibility(View.VISIBLE);
        loadingAnimation.setVisibility(View.GONE);
        emptyAnimation.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(AppState.isOnline(this) ? strings.get("something_went_wrong") : strings.get("no_internet_connection"));
        webView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The refresh count rises even when webView is null or the reload throws.
     */
    public final void refresh() {
        try {
            if (webView != null) {
                showWebView();
                webView.reload();
            }
        } catch (Exception e) {
            showError();
        }

        long refreshCount = prefs.sharedPreferences.getLong("WebView_Refresh_Count_Admob", 0L) + 1;
        prefs.putLong("WebView_Refresh_Count_Admob", refreshCount);

        // Zero disables the interstitial and avoids % 0. With 5, the 5th, 10th and 15th refreshes
        // show one, but the page still reloads.
        if (AppState.admobAds.WebView_Refresh_Count != 0 && refreshCount % AppState.admobAds.WebView_Refresh_Count == 0) {
            MainApp mainApp = (MainApp) getApplication();
            mainApp.showInterstitial(this, false);
        }
    }

    @Override
    public final void onBackPressed() {
        // Same scheme as the grid screen but with its own prefs key. On the press that shows an
        // interstitial, the method returns and the activity stays.
        if (!AppState.skipBackCount) {
            long backCount = prefs.sharedPreferences.getLong("WebView_Back_Count_Admob", 0L) + 1;
            prefs.putLong("WebView_Back_Count_Admob", backCount);

            if (AppState.admobAds.WebView_Back_Count != 0 && backCount % AppState.admobAds.WebView_Back_Count == 0) {
                MainApp mainApp = (MainApp) getApplication();
                mainApp.showInterstitial(this, true);
                return;
            }
        }

        AppState.skipBackCount = false;
        super.onBackPressed();
    }
}
