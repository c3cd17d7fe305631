/*
 * Base for the suite. The first test that runs copies the stub data into a fresh temporary folder
 * and starts the stub server on the port taken from server.url. The server then stays up across
 * tests, and the After hook starts it again on a new copy if a test stopped it with serverDown.
 * app, prefs and await give tests the running application, its prefs file and a way to wait for
 * answers.
 */
package wellarel.in.up_mandi_bhav_apmc_hindi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import server.MandiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wellarel.in.up_mandi_bhav_apmc_hindi.Admob.MainApp;

/** Runs each test with the app's server (stubs/server) up at -Dserver.url (the pom sets it), on data copied to a fresh folder. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The server is started on this port, so server.url must carry an explicit port; otherwise
     * getPort returns -1.
     */
    static final int PORT = java.net.URI.create(System.getProperty("server.url")).getPort();
    /**
     * Static, so a single server serves every test in the JVM.
     */
    static HttpServer server;
    static Path data;

    @Before
    public void serverUp() throws Exception {
        if (server != null) return;
        data = Files.createTempDirectory("mandi");
        // The server writes into the copy, so the stub files themselves stay unchanged.
        for (String file : new String[]{"prices.csv", "settings.properties"}) Files.copy(Path.of("stubs/server", file), data.resolve(file));
        server = MandiServer.start(PORT, data);
    }

    @After
    public void serverStaysUp() throws Exception {
        if (server == null) serverUp();
    }

    static void serverDown() {
        server.stop(0);
        server = null;
    }

    static MainApp app() {
        return (MainApp) RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("mandi_bhav", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on it). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Each of the 500 rounds advances the looper's clock by 20 ms and then sleeps 20 ms of
        // real time for the network threads, which gives about ten seconds before the wait fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
