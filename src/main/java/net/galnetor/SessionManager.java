/*
 * Registers the device with the server and runs queued work once registration settles. Callers use
 * runWhenRegistered: the work runs at once when ready is true or immediately is set, and otherwise
 * waits in pendingTasks. A DeferredRun moves to the main thread and either reuses the stored user
 * id or calls registerUser. Each registration path here ends by setting ready to true; the ready
 * listener then submits the next queued task to a single-thread executor. initializeTracking wires
 * userId listeners for push registration and referrer handling, and sendToken reports a push token
 * for the stored user.
 */
package net.galnetor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import net.galnetor.GalnetorLog.LogLevel;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionManager {
    private Context context;
    private PrefsStore preferences;
    private DeviceApi apiClient;
    private FcmProvider fcmProvider;
    private EventUserStore userStore;
    private ExecutorService executor;

    private int appVersion;
    private String appVersionName;


    /**
     * Set only when a push registration reports code 1. Later activity callbacks then skip
     * re-registering.
     */
    private boolean activityLaunched = false;
    /**
     * Counts registerUser calls. It is reset to 0 only when ready turns true with an empty queue.
     */
    private int attempts = 0;
    /**
     * Holds the id of the most recently enqueued task; onTaskFinished compares against it.
     */
    private AtomicLong taskCounter = new AtomicLong();
    private ConcurrentLinkedQueue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();
    /**
     * Package-visible so DeferredCheck can mark the manager ready when a stored user id exists.
     */
    ObservableValue<Boolean> ready = new ObservableValue<>(false);
    /**
     * The current local user id, seeded in initializeTracking; the listeners added there observe
     * it.
     */
    private ObservableValue<String> userId = new ObservableValue<>("");


    SessionManager(Context context, PrefsStore preferences, int appVersion, String appVersionName) {
        this.context = context;
        this.appVersion = appVersion;
        this.appVersionName = appVersionName;
        this.fcmProvider = new FcmProvider();
        this.preferences = preferences;
        preferences.getTempTest();

        this.apiClient = new DeviceApi();
        this.userStore = new EventUserStore(context);

        // The advertising id is stored whenever its callback arrives. Until then
        // preferences.getAdId returns "", and that is what a registration would send.
        registerAdIdListener();

        // When completely ready, proceed the pending tasks.
        this.ready.addListener(128, new ValueListener<Boolean>() {

            @Override
            public void onChanged(Boolean value) {
                // False values are ignored; only true values drain work.
                if (!value) return;

                // With nothing queued the retry budget resets, so a later registerUser again gets
                // three server attempts.
                if (isQueueEmpty()) attempts = 0;

                // Submits at most one queued task per notification.
                processPendingTasks();
            }
        });
    }


    /**
     * Reports failure as onTopicEnd on the main thread. A null listener is skipped.
     */
    private void postFailure(final Galnetor.TopicListener listener) {
        if (listener == null) return;

        AppUtils.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                listener.onTopicEnd();
            }
        });
    }


    private void processPendingTasks() {
        if (pendingTasks.isEmpty()) return;

        // Created lazily. onTaskFinished discards it after the last enqueued task, so later work
        // builds a new one.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(new ThreadFactory() {

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r);
                    thread.setName("OS_PENDING_EXECUTOR_" + thread.getId());
                    return thread;
                }
            });
        }

        // Takes only the head of the queue. Tasks still behind it wait for another true value of
        // ready.
        executor.submit(pendingTasks.poll());
    }


    private void enqueue(TaskWrapper task) {
        pendingTasks.add(task);
    }


    //
    //
    // Store the advertising id once it is fetched
    private void registerAdIdListener() {
        AdvertisingIdFetcher.fetchAdvertisingId(context, new AdvertisingIdCallback() {

            @Override
            public void onIdReceived(String value) {
                preferences.setAdIdValue(value);
            }
        });
    }


    //
    //
    // Device info sent on registration
    private JSONObject buildDeviceInfo() {
        JSONObject params = new JSONObject();

        // Built fresh for each registration. A JSONException stops filling, and the partly filled
        // object is still returned.
        try {
            params.put("carrier", AppUtils.getCarrier(context));
            params.put("pkg", context.getPackageName());
            params.put("app_ver", appVersion);
            params.put("app_ver_n", appVersionName);
            params.put("sdk_ver", 133);
            params.put("sdk_ver_n", "1.3.3");
            params.put("lang", AppUtils.getLanguage());
            params.put("display_size", AppUtils.getDisplaySize(context));
            params.put("density", AppUtils.getDensity(context));

            params.put("gsf_uid", AppUtils.getGsfId(context));
            params.put("adv_uid", preferences.getAdId());
            params.put("dev_uid", AppUtils.getDeviceUid(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }


    private boolean isQueueEmpty() {
        if (pendingTasks.isEmpty()) return true;

        return false;
    }


    private void onTaskFinished(long taskId) {
        if (taskCounter.get() != taskId) return;

        GalnetorLog.log(LogLevel.INFO, "Last Pending Task has ran, shutting down");
        executor.shutdown();
        executor = null;
    }


    //
    //
    // Register FCM
    private void registerWhenActivityReady(final String sourceItem) {
        // Each activity callback before the first successful push registration tries again. A
        // result other than code 1 leaves activityLaunched false.
        ActivityHolder.addCallback(new ActivityHolder.ActivityCallback() {

            @Override
            public void onActivity(Activity activity) {
                if (activityLaunched) return;

                fcmProvider.registerForPush(context, sourceItem, new StatusCallback() {

                    @Override
                    public void onResult(String result, int code) {
                        if (code != 1) return;

                        activityLaunched = true;
                        // The token is forwarded only after success; sendToken also needs a stored
                        // user id to send it.
                        sendToken(result);
                    }
                });
            }
        });
    }


    final void registerUser(final Galnetor.TopicListener listener) {
        attempts++;
        // Example: calls one to three reach the server. The fourth reports failure to the listener
        // and marks ready without sending a request.
        if (attempts > 3) {
            postFailure(listener);
            ready.setValue(true);
            return;
        }

        // User agent is limited to 64 characters
        String userAgent = AppUtils.getUserAgent();
        if (userAgent.length() > 64) {
            // e.g. an 80-character agent is cut to its first 64 characters.
            userAgent = userAgent.substring(0, 64);
        }

        apiClient.registerDevice(
                preferences.getTempTest(),
                AppUtils.getGsfId(context),
                preferences.getAdId(),
                AppUtils.getDeviceUid(context),
                AppUtils.getModel(), userAgent, buildDeviceInfo(),

                new DeviceApi.ResultCallback<DeviceIdentity>() {

                    @Override
                    public void onFailure(final DeviceApi.ResultStatus status) {
                        GalnetorLog.log(LogLevel.DEBUG, "registerUser onFailure status=" + status.toString());

                        postFailure(listener);
                        // Failure still marks ready so queued tasks are not held back.
                        ready.setValue(true);
                    }


                    @Override
                    public void onSuccess(final DeviceIdentity identity) {
                        // ready is set later by RegistrationListener once the local insert reports
                        // back. userId is updated right away, before the insert finishes.
                        userStore.insertUserAsync(identity, new RegistrationListener(listener, identity));
                        userId.setValue(identity.getGeneratedUuid());
                    }
                });
    }


    /**
     * Delivers the generated id through onTopic on the main thread. A null listener is skipped.
     */
    private void postSuccess(final Galnetor.TopicListener listener, final String topic) {
        if (listener == null) return;

        AppUtils.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                listener.onTopic(topic);
            }
        });
    }


    void sendToken(String token) {
        // Returns without a request for an empty token or when no user is stored.
        if (TextUtils.isEmpty(token)) return;

        final String userId = getStoredUserId();
        if (TextUtils.isEmpty(userId)) return;

        apiClient.updateDeviceToken(
                preferences.getTempTest(), userId, token,

                new DeviceApi.ResultCallback<DeviceIdentity>() {

                    @Override
                    public void onFailure(DeviceApi.ResultStatus status) {
                        GalnetorLog.log(LogLevel.DEBUG, status.toString());
                    }


                    @Override
                    public void onSuccess(DeviceIdentity identity) {
                        // The identity returned by the server updates the local record; the
                        // outcome is only logged.
                        userStore.updateUserAsync(identity, new LocalUserUpdateListener());
                    }
                });
    }


    void initializeTracking() {
        String lastUserId = getStoredUserId();
        // Seeds userId with the stored id, which may be empty, before any listener is attached.
        userId.setValue(lastUserId);

        // The source item is read once here and kept by the listener.
        userId.addListener(136, new SourceListener(preferences.getSourceItem()));
        userId.addListener(125, new AdIdListener(context));

        // Clean previous events
        long cur = System.currentTimeMillis() / 1000L;
        // Deletes events older than two days: 172,800 s is 48 hours, so at cur = 1,000,000 the
        // cut-off is 827,200.
        long earlier = cur - 172800L;
        userStore.deleteEventsCreatedBefore(earlier);

        userId.addListener(163, new TopicSyncer(apiClient, FirebaseHelper.getMessaging(), preferences.getTempTest()));
    }


    /**
     * When a non-empty user id arrives and the local user is missing or has no push token, starts
     * push registration at the next activity.
     */
    private class SourceListener implements ValueListener<String> {
        private String sourceItem;


        public SourceListener(String item) {
            sourceItem = item;
        }


        @Override
        public void onChanged(String value) {
            if (TextUtils.isEmpty(value)) return;

            DeviceIdentity user = userStore.getLastUser();

            if (user == null) {
                registerWhenActivityReady(sourceItem);
            } else if (TextUtils.isEmpty(user.getFcmToken())) {
                registerWhenActivityReady(sourceItem);
            }
        }
    }


    /**
     * Tags a queued task with its sequence number so the executor can shut down after the last
     * one. onTaskFinished runs only if the task returns normally.
     */
    private class TaskWrapper implements Runnable {
        private Runnable task;
        private long taskId;


        TaskWrapper(Runnable task, long taskId) {
            this.task = task;
            this.taskId = taskId;
        }


        @Override
        public void run() {
            task.run();

            // Example: with tasks 1, 2 and 3 enqueued, the counter is 3. Tasks 1 and 2 leave the
            // executor running, and task 3 shuts it down.
            onTaskFinished(taskId);
        }
    }


    public String getStoredUserId() {
        // Callers treat an empty or null result as "not registered yet".
        return userStore.getLastUserToken();
    }


    //
    //
    // Add pending tasks
    public void runWhenRegistered(Galnetor.TopicListener listener, boolean immediately) {
        Runnable run = new DeferredRun(this, listener);

        // Otherwise the task takes the next counter value and waits in the queue until ready turns
        // true.
        if (immediately || ready.getValue()) run.run();
        else enqueue(new TaskWrapper(run, taskCounter.incrementAndGet()));
    }


    /**
     * Callback for the local update after sendToken. Both outcomes are only logged.
     */
    private class LocalUserUpdateListener implements EventUserStore.Callback<Boolean> {

        @Override
        public void onFailure(EventUserStore.ErrorCode errorCode) {
            GalnetorLog.log(LogLevel.DEBUG, "update local user onfailure -> result = " + errorCode);
        }


        @Override
        public void onSuccess(Boolean result) {
            GalnetorLog.log(LogLevel.DEBUG, "update local user onsuccess -> result = " + result);
        }
    }


    /**
     * Completes a successful server registration. Both outcomes of the local insert mark ready,
     * and the listener gets the generated uuid only when the insert reports true.
     */
    private class RegistrationListener implements EventUserStore.Callback<Boolean> {
        private final Galnetor.TopicListener callback;
        private final DeviceIdentity user;


        public RegistrationListener(Galnetor.TopicListener listener, DeviceIdentity user) {
            callback = listener;
            this.user = user;
        }


        @Override
        public void onFailure(EventUserStore.ErrorCode errorCode) {
            ready.setValue(true);
        }


        @Override
        public void onSuccess(Boolean result) {
            if (result) postSuccess(callback, user.getGeneratedUuid());

            ready.setValue(true);
        }

    }


    /**
     * For each non-empty user id, constructs an InstallReferrerListener with the context,
     * preferences and that id, without keeping a reference to it.
     */
    private class AdIdListener implements ValueListener<String> {
        private final Context context;


        public AdIdListener(Context context) {
            this.context = context;
        }


        @Override
        public void onChanged(String value) {
            if (TextUtils.isEmpty(value)) return;

            new InstallReferrerListener(context, preferences, value);
        }
    }
}
