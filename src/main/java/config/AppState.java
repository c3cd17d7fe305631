package config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * State shared by the screens (the settings MainApp reads back at start, the language, the back flag)
 * and the small helpers they use.
 */
public final class AppState {
    public static AdmobAds admobAds;
    public static CacheTimeout cacheTimeout;
    public static AppConfig appConfig;
    /** The app's language code. */
    public static String language = "hi";
    /** Set while a back press goes through after an interstitial, so that it is not counted again. */
    public static boolean skipBackCount;

    /** Whether the device is online. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** A yyyy-MM-dd date as shown (dd-MM-yyyy); anything else is returned as it is. */
    public static String displayDate(String date) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (Exception ex) {
            return date;
        }
    }

    /** The text with its digits as Devanagari numerals, unless lang or the app's language is "en". */
    public static String toLocalDigits(String text, String lang) {
        if (text == null || "en".equals(lang) || "en".equals(language)) return text;
        StringBuilder out = new StringBuilder(text.length());
        for (char ch : text.toCharArray()) out.append(ch >= '0' && ch <= '9' ? (char) ('\u0966' + ch - '0') : ch);
        return out.toString();
    }
}
