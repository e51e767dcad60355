/*
 * Keeps one FirebaseApp in a static field that initialize fills. getInstanceId needs that field,
 * so initialize must run first. getMessaging does not use the field: it reads the default
 * messaging instance and, on failure, reports the exception and returns null.
 */
package net.galnetor;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseHelper {
    private static FirebaseApp app;

    public static FirebaseInstanceId getInstanceId() {
        // Guards the call order: getInstanceId before any initialize call fails fast here.
        if (app == null)
            throw new IllegalStateException("initial fcm");

        return FirebaseInstanceId.getInstance(app);
    }

    public static FirebaseMessaging getMessaging() {
        FirebaseMessaging fm = null;

        try {
            fm = FirebaseMessaging.getInstance();
        } catch (Exception ex) {
            Galnetor.getInstance().sendException(ex);
            GalnetorLog.logMessage(GalnetorLog.LogLevel.ERROR,"Cannot Access FirebaseMessaging Class");
        }

        return fm;
    }

    /**
     * Each call overwrites the shared field. When no default app exists, getInstance throws and a
     * new app is built from the sender id plus fixed application id and API key strings.
     */
    public static FirebaseApp initialize(Context context, String senderId) {

        try {
            app = FirebaseApp.getInstance();
        } catch (Exception ex) {
            // No default app: build one from the sender id
            FirebaseOptions options = new FirebaseOptions.Builder().setGcmSenderId(senderId).setApplicationId("OMIT_ID").setApiKey("OMIT_KEY").build();
            app = FirebaseApp.initializeApp(context, options);
        }

        return app;
    }
}
