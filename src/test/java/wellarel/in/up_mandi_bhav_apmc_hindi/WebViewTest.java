package wellarel.in.up_mandi_bhav_apmc_hindi;

import static lang.Translations.strings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import config.AppState;
import com.google.android.gms.internal.ads.InterstitialAdImpl;
import com.google.android.material.appbar.MaterialToolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.WebViewActivity;

public class WebViewTest extends AppTest {
    @Test
    public void showsTheIntentsPageWithItsErrorViewRetryRefreshAndBack() throws Exception {
        Intent intent = new Intent(app(), WebViewActivity.class).putExtra("WebView_Link_INTENT", "https://example.com/rates")
                .putExtra("WebView_Header_Name_INTENT", "Rates");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        MaterialToolbar toolbar = web.findViewById(R.id.toolbar_grid);
        ShadowWebView page = shadowOf(web.webView);
        assertEquals("https://example.com/rates", page.getLastLoadedUrl());
        assertEquals("Rates", toolbar.getTitle().toString());
        page.getWebViewClient().onPageFinished(web.webView, "https://example.com/rates");
        assertEquals(View.GONE, web.loadingAnimation.getVisibility());

        page.getWebViewClient().onReceivedError(web.webView, -2, "host lookup", "https://example.com/rates");
        assertEquals(View.GONE, web.webView.getVisibility());
        assertEquals(View.VISIBLE, web.retryButton.getVisibility());
        assertEquals(strings.get("something_went_wrong"), web.errorText.getText().toString());
        web.retryButton.performClick();
        assertEquals(1, page.getReloadInvocations());
        assertEquals(View.VISIBLE, web.webView.getVisibility());

        // Every second refresh shows the interstitial.
        AppState.admobAds.WebView_Refresh_Count = 2;
        InterstitialAdImpl ad = new InterstitialAdImpl("interstitial-unit");
        app().interstitialAd = ad;
        toolbar.getMenu().performIdentifierAction(R.id.settings_menu, 0);
        assertEquals(2, page.getReloadInvocations());
        await(() -> app().interstitialAd != ad);

        AppState.admobAds.WebView_Back_Count = 0;
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void withoutExtrasTheTitleIsTheAppsName() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals(strings.get("app_local_language_name"), ((MaterialToolbar) web.findViewById(R.id.toolbar_grid)).getTitle().toString());
        assertEquals("", shadowOf(web.webView).getLastLoadedUrl());
    }
}
