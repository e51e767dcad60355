// Stand-in for the Metrix SDK (not served here): records nothing outside the app.
package ir.metrix.sdk;

import android.app.Application;

public class MetrixConfig {
    final String appId;
    String store;
    boolean loggingEnabled;

    public MetrixConfig(Application application, String appId) {
        this.appId = appId;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void enableLogging(boolean enabled) {
        loggingEnabled = enabled;
    }

    /** Nothing is sent anywhere, so the Firebase ids have no use here. */
    public void setFirebaseId(String appId, String projectId, String apiKey) {
    }
}
