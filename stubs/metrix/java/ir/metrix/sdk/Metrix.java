// Stand-in for the Metrix SDK (not served here): records nothing outside the app.
package ir.metrix.sdk;

import android.util.Log;

public class Metrix {
    private static final Metrix INSTANCE = new Metrix();
    private MetrixConfig config;

    public static void onCreate(MetrixConfig config) {
        INSTANCE.config = config;
    }

    public static Metrix getInstance() {
        return INSTANCE;
    }

    /** Events stay in the app: with logging on they are written to the log, nothing is sent. */
    public void newEvent(String slug) {
        if (config != null && config.loggingEnabled) {
            Log.d("Metrix", "event " + slug + " (" + config.appId + ", " + config.store + ")");
        }
    }
}
