/*
 * Shows or hides one of MainApp's two banners once its ad load ends. Kind 0 picks the home banner
 * and any other kind the grid banner.
 */
package callbacks;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import wellarel.in.up_mandi_bhav_apmc_hindi.Admob.MainApp;

/** A banner (kind 0 home, 1 grid) shows once loaded and stays gone when its load fails. */
public class BannerListener extends AdListener {
    public final MainApp app;
    public final int kind;

    public BannerListener(MainApp app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    /**
     * Looked up at each callback rather than stored, so it reads whichever AdView MainApp holds at
     * that moment.
     */
    private AdView banner() {
        return kind == 0 ? app.homeBanner : app.gridBanner;
    }

    @Override
    public void onAdLoaded() {
        banner().setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // GONE also frees the layout space the banner took.
        banner().setVisibility(View.GONE);
    }
}
