package com.facebook.appevents;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import config.AdmobAds;
import config.AppConfig;
import config.CacheTimeout;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * State shared by the screens (the settings MainApp reads back at start, the language, the back flag)
 * and the small helpers they use.
 */
public final class n_2 {
    public static AdmobAds a_3;
    public static CacheTimeout b;
    public static AppConfig c;
    /** The app's language code. */
    public static String d = "hi";
    /** Set while a back press goes through after an interstitial, so that it is not counted again. */
    public static boolean e;

    /** Whether the device is online. */
    public static boolean a(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** A yyyy-MM-dd date as shown (dd-MM-yyyy); anything else is returned as it is. */
    public static String b(String date) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (Exception ex) {
            return date;
        }
    }

    /** The text with its digits as Devanagari numerals, unless lang or the app's language is "en". */
    public static String c(String text, String lang) {
        if (text == null || "en".equals(lang) || "en".equals(d)) return text;
        StringBuilder out = new StringBuilder(text.length());
        for (char ch : text.toCharArray()) out.append(ch >= '0' && ch <= '9' ? (char) ('\u0966' + ch - '0') : ch);
        return out.toString();
    }
}
