/*
 * Single entry point that checks the configuration, makes sure the Google messaging libraries are
 * on the classpath, and wires together preference storage, session tracking, event sending, crash
 * reporting and activity tracking. GalnetorConfig.build() creates the only instance through init,
 * and getInstance() throws until that has happened. Incoming message arrays are parsed and
 * delivered on the main thread to the configured MessageCallback, or buffered in pendingMessages
 * until a callback exists. The public and package event methods pass fixed category, action and
 * label values to EventSender.
 */
package net.galnetor;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;

import net.galnetor.GalnetorLog.LogLevel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Galnetor {

    private GalnetorConfig config;
    private PrefsStore prefsStore;
    private SessionManager sessionManager;
    private EventSender eventSender;
    private boolean suspended;
    private Collection<JSONArray> pendingMessages = new ArrayList<>();
    private static Galnetor instance;

    /**
     * @param config GalnetorConfig object
     */


    private Galnetor(GalnetorConfig config) {

        // Checks run in order and the first missing value throws, so nothing below runs without an
        // application, app id and project number.
        this.config = config;
        if (config.getApplication() == null)
            throw new IllegalArgumentException("Galnetor : please set application in startInit method");
        else if (TextUtils.isEmpty(config.getAppId()))
            throw new IllegalArgumentException("Galnetor : please set appId in startInit method");
        else if (TextUtils.isEmpty(config.getGoogleProjectNumber()))
            throw new IllegalArgumentException("Galnetor : please set googleProjectNumber in startInit method");
        // Class.forName only looks up the class by name, so a missing dependency fails here at
        // startup with a clear message rather than later.
        try {
            Class.forName("com.google.android.gms.gcm.GoogleCloudMessaging");
        } catch (ClassNotFoundException e) {
            GalnetorLog.logWithCause(LogLevel.FATAL, "The GCM Google Play services client library was not found. Please make sure to include it in your project.", e);
            throw new RuntimeException("The GCM Google Play services client library was not found. Please make sure to include it in your project.");
        }
        try {
            Class.forName("com.google.firebase.messaging.FirebaseMessaging");
        } catch (ClassNotFoundException e) {
            GalnetorLog.logWithCause(LogLevel.FATAL, "The FCM Google Play services client library was not found. Please make sure to include it in your project.", e);
            throw new RuntimeException("The FCM Google Play services client library was not found. Please make sure to include it in your project.");
        }
        try {
            Class.forName("com.google.android.gms.common.GooglePlayServicesUtil");
        } catch (ClassNotFoundException e) {
            GalnetorLog.logWithCause(LogLevel.FATAL, "The GooglePlayServicesUtil class part of Google Play services client library was not found. Include this in your project.", e);
            throw new RuntimeException("The GooglePlayServicesUtil class part of Google Play services client library was not found. Include this in your project.");
        }
        FirebaseHelper.initialize(config.application, config.googleProjectNumber);

        FcmProvider.setReceiverEnabled(config.application.getApplicationContext());

        int versionCode = AppUtils.getVersionCode(config.getApplication().getApplicationContext());
        String versionText = AppUtils.getVersionName(config.getApplication().getApplicationContext());
        // PrefsStore must exist and be filled before SessionManager and EventSender are built,
        // since both read app id and tag from it.
        prefsStore = new PrefsStore(config.getApplication().getApplicationContext());


        prefsStore.setTempTest(config.getAppId());
        prefsStore.setAppTag(config.projectNumber);
        prefsStore.setSourceItem(config.getGoogleProjectNumber());

        sessionManager = new SessionManager(config.application, prefsStore, versionCode, versionText);
        // Session tracking starts before EventSender exists; EventSender reads its session token
        // from its own EventUserStore.
        sessionManager.initializeTracking();
        eventSender = new EventSender(config.application.getApplicationContext(), prefsStore, versionCode, versionText);
        // CrashHandler reads the current default handler in its constructor, which runs before
        // this call replaces it, so crashes still reach the previous handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        // Passes force as true so the config's listener is registered at startup; setListener
        // passes false.
        registerTopicListener(config.getTopicListener(), true);
        config.getApplication().registerActivityLifecycleCallbacks(new ActivityTracker(prefsStore, sessionManager, config.getApplication().getPackageName()));
    }


    /**
     * Posting to the main thread makes MessageCallback run on the UI thread whichever thread the
     * message arrived on.
     */
    private void dispatchMessage(final PendingCall pendingCall) {
        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                config.messageCallback.onMessage(pendingCall);
            }
        });

    }

    /**
     * This throws InitialException until GalnetorConfig.build() has completed once.
     */
    public static Galnetor getInstance() {
        // instance is set only by init, which only GalnetorConfig.build() calls.
        if (instance == null) {
            throw new InitialException("you should use startInit or init method before using this method");
        } else
            return instance;
    }

    private void registerTopicListener(TopicListener topicListener, boolean force) {

        sessionManager.runWhenRegistered(topicListener, force);
    }

    private static Galnetor init(GalnetorConfig config) {
        // Each call to build() makes a new instance and replaces the old one; earlier references
        // keep pointing to the old object.
        instance = new Galnetor(config);

        return instance;
    }

    void topicCancelled(TopicItem topicItem) {
        eventSender.sendTopicCancel(topicItem);
    }

    void topicFailed(TopicItem topicItem, Exception e) {
        eventSender.sendTopicFailure(topicItem, e);
    }

    GalnetorConfig getConfig() {
        return config;
    }


    public void setListener(TopicListener topicListener) {
        registerTopicListener(topicListener, false);
    }

    boolean isSuspended() {
        return suspended;
    }


    void onMessagesReceived(JSONArray messageArray, boolean isActive, boolean buildNotification) {

        PendingCall call = PendingCallFactory.parse(messageArray, isActive, buildNotification);
        // Only the parsed request is handed to the subscription callback; if none is set the
        // parsed call is dropped.
        if (config != null) {

            if (config.subscriptionCallback != null)
                config.subscriptionCallback.onSubscription(call.request);

        }
    }

    void suspend() {
        suspended = true;
    }

    void resume(boolean isReRegister) {

        suspended = false;


    }

    void queueMessages(JSONArray messageArray, boolean isActive, boolean buildNotification) {
        // When a message callback exists, buffered arrays go out first in insertion order, then
        // the new one; otherwise the new array is only buffered. Buffered arrays are parsed with
        // the flags of the call that flushes them, not the flags they arrived with.
        if (config != null && config.messageCallback != null) {
            for (JSONArray pending : pendingMessages)
                dispatchMessage(PendingCallFactory.parse(pending, isActive, buildNotification));
            // Clearing after the loop keeps a buffered message from being delivered twice by a
            // later call.
            pendingMessages.clear();
            PendingCall pendingCall = PendingCallFactory.parse(messageArray, isActive, buildNotification);
            dispatchMessage(pendingCall);
        } else
            pendingMessages.add(messageArray);


    }


    /**
     * This will submit an exception as an event
     *
     * @param throwable throwable object
     */

    public void sendException(Throwable throwable) {
        // The trace is built before the try block, so only JSON building is guarded by the catch.
        String stack = AppUtils.stackTraceToString(throwable);
        try {
            JSONObject data = new JSONObject();
            data.put("exp_d", stack);
            eventSender.addEvent(CategoryType.EXCEPTION_CAT.getValue(), ActionType.EXCEPTION_ACTION.getValue(), ReservedLabel.EXCEPTION_LABEL.getValue(), 0, data, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void sendSystemEvent(JSONObject data) {
        // Uses addEvent directly, so the empty action and label are not rejected as they would be
        // by addValidatedEvent.
        eventSender.addEvent(CategoryType.SYSTEM_CAT.getValue(), "", "", 0, data, "");
    }

    void sendNotificationEvent(String action, JSONObject payload) {
        eventSender.addEvent(CategoryType.NOTIF_CAT.getValue(), action, "", 0, payload, "");
    }

    public void sendScreenEvent(String screenName) {
        // Goes through validation, so a null or empty screenName is logged and dropped.
        eventSender.addScreenEvent(CategoryType.SCREEN_CAT.getValue(), ActionType.SCREEN_ACTION.getValue(), ReservedLabel.SCREEN_LABEL.getValue(), 0, screenName);
    }

    public interface MessageCallback {
        void onMessage(PendingCall pendingCall);
    }

    public interface SubscriptionCallback {

        void onSubscription(InAppMessageConfig inAppMessageConfig);
    }


    /**
     * Reports an uncaught exception as an event and then hands it to the handler that was
     * installed before this one.
     */
    private class CrashHandler implements Thread.UncaughtExceptionHandler {
        private Thread.UncaughtExceptionHandler defaultHandler;

        CrashHandler() {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }


        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {

            try {
                sendException(throwable);
                // let the OS handle the error
            } catch (Throwable e) {
                // Something went wrong while handling the exception
                try {
                    Log.e("UncaughtExHandler", "Unable to submitEventException", e);
                } catch (Throwable doubleException) {
                    // Log failed.  Allow device to handle original exception.
                    throw doubleException;
                }
            } finally {
                // Runs whether reporting succeeded, failed or the log call threw, so the earlier
                // handler always gets the original crash.
                defaultHandler.uncaughtException(thread, throwable);
            }
        }

    }


    public interface TopicListener {
        void onTopic(String topic);

        void onTopicEnd();

    }


    /**
     * The constructor takes the required values; the callbacks and mode are package fields with
     * defaults of disabled and InAppAlert.
     */
    public static class GalnetorConfig {
        boolean enabled = false;
        AlertMode alertMode = AlertMode.InAppAlert;
        MessageCallback messageCallback;
        SubscriptionCallback subscriptionCallback;
        private Application application;
        private String appId;
        private String googleProjectNumber;
        private String projectNumber;
        private TopicListener topicListener;


        public GalnetorConfig(Application application, String appId, String googleProjectNumber) {
            this.application = application;
            this.appId = appId;
            this.googleProjectNumber = googleProjectNumber;
        }

        public Galnetor build() {

            // Returns the new instance and also stores it for getInstance; the constructor's
            // checks may throw here.
            return Galnetor.init(this);

        }

        String getAppId() {
            return appId;
        }

        Application getApplication() {
            return application;
        }

        public String getGoogleProjectNumber() {
            return googleProjectNumber;
        }

        TopicListener getTopicListener() {
            return topicListener;
        }


    }


    public enum AlertMode {
        None,
        InAppAlert,
        Notification
    }
}
