/*
 * Lazily builds a single Retrofit client for Session and hands out that one instance. The server
 * address is the system property server.url when set, else base_url from the classpath resource
 * server.properties. Callbacks of enqueued calls are posted to the main looper.
 */
package services;

import android.os.Handler;
import android.os.Looper;

import api.Session;

import java.io.InputStream;
import java.util.Properties;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the server's api once; its address is base_url in server.properties, or -Dserver.url. */
public final class Services {
    private static Services instance;
    private final Session session;

    private Services(String baseUrl) {
        Handler main = new Handler(Looper.getMainLooper());
        // With main::post as the callback executor, onResponse and onFailure run on the UI thread,
        // so callbacks may touch views.
        session = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post).build().create(Session.class);
    }

    public static synchronized Services instance() {
        if (instance == null) {
            Properties settings = new Properties();
            // A missing resource gives a null stream, which makes load throw; any failure here
            // becomes an IllegalStateException.
            try (InputStream in = Services.class.getResourceAsStream("/server.properties")) {
                settings.load(in);
            } catch (Exception e) {
                throw new IllegalStateException("server.properties is missing", e);
            }
            // Retrofit rejects a base URL whose path doesn't end in /.
            instance = new Services(System.getProperty("server.url", settings.getProperty("base_url")));
        }
        return instance;
    }

    public Session getSession() {
        return session;
    }
}
