package config;

/** Cache settings from the server (prefs CACHE_TIMEOUT). */
public class CacheTimeout {
    /** How long (ms) saved grid rows are shown before they are asked for again. */
    public long GridDataRefreshTime;

    /** The fallback while nothing is stored: always ask again. */
    public CacheTimeout(int kind) {
    }
}
