// Stand-in for the Google Mobile Ads SDK (not served here; an ad service): only what the app calls, no network.
package client;

import java.util.HashMap;
import java.util.Map;

public class ClientConfig {
    public static final ClientConfig instance = new ClientConfig();
    public final Flags flags = new Flags();

    /** Flag values by name; a flag never set is off. */
    public static class Flags {
        public final Map<String, Object> values = new HashMap<>();

        public Object get(String name) {
            Object value = values.get(name);
            return value != null ? value : Boolean.FALSE;
        }
    }
}
