package config;

/** App settings from the server (prefs APP_CONFIG); no screen of this version reads one. */
public class AppConfig {
    /** The fallback while nothing is stored. */
    public AppConfig(int kind) {
    }
}
