package config;

/** Ad settings from the server (prefs ADMOB_ADS): the ad unit ids, and every how many presses an interstitial shows. */
public class AdmobAds {
    public boolean IsAdsVisible;
    public String App_Open, Home_Banner, Grid_Banner, Interstitial_Ad;
    public int Grid_Back_Count, WebView_Refresh_Count, WebView_Back_Count;

    /** The fallback while nothing is stored: no ads. */
    public AdmobAds(int kind) {
    }
}
