/*
 * Keeps the device's Firebase Messaging topic subscriptions in step with the server's list,
 * starting when a device uuid arrives through onChanged. SyncHandler fetches the list through
 * DeviceApi, then the list is walked one item at a time: each subscribe or unsubscribe task calls
 * back with its index, and that callback advances to the next item. After the last item the
 * updated list is posted back, and either outcome of that upload releases the handler, after which
 * onChanged ignores later uuids. topicIndex, running and retryCount are shared by these callbacks.
 */
package net.galnetor;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

public class TopicSyncer implements ValueListener<String> {

    // retry delays in ms, indexed by the retry count
    private final int[] retryDelaysMs = {0,
            3000};

    private List<TopicItem> topics;
    private int retryCount = 0;
    private DeviceApi deviceApi;
    private com.google.firebase.messaging.FirebaseMessaging firebaseMessaging;
    /**
     * Position of the item whose Firebase task is in flight; it moves only in advanceTopic and
     * returns to 0 in resetState.
     */
    private int topicIndex = 0;
    private String deviceUuid;
    private SyncHandler retryHandler;
    private String appToken;

    private boolean running = false;

    /**
     * Must be constructed on a thread with a Looper, because SyncHandler uses Handler's
     * no-argument constructor, which binds to the current thread's Looper and throws without one;
     * syncTopics then runs on that thread.
     */
    TopicSyncer(DeviceApi deviceApi, com.google.firebase.messaging.FirebaseMessaging firebaseMessaging, String appToken) {
        this.deviceApi = deviceApi;
        this.firebaseMessaging = firebaseMessaging;
        this.appToken = appToken;
        topics = new ArrayList<>();
        retryHandler = new SyncHandler();
    }

    /**
     * Passes the index, not the item, to the callbacks, which look the item up again in topics, so
     * the list must stay unchanged until the task finishes.
     */
    private void subscribeTopic(TopicItem topic, final int index) {

        firebaseMessaging.subscribeToTopic(topic.getSlug())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        onTopicDone(index);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        onTopicFailed(index, e);

                    }
                })
                .addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        onTopicCanceled(index);
                    }
                });
    }

    private void onTopicsLoaded(List<TopicItem> topicItems) {
        // Resets first. running is raised again for the walk and cleared just before the upload,
        // since sendTopicsToServer returns early while running is true; the upload raises it
        // again until its outcome.
        resetState();


        // A null list counts as a failed fetch and is retried through the handler.
        if (topicItems == null) {

            scheduleRetry();
            return;
        }


        // An empty list ends the syncer: the handler is released with no upload, so later
        // onChanged calls are ignored.
        if (topicItems.size() == 0) {
            GalnetorLog.log(GalnetorLog.LogLevel.INFO, "LIST is Empty");
            releaseHandler();
            return;
        }
        GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, "TOPIC SIZE IS ->" + topicItems.size());

        // The TopicItem objects are shared with the fetched list, so statuses set during the walk
        // are visible through both.
        topics.clear();
        topics.addAll(topicItems);

        running = true;
        processNextTopic();
    }

    /**
     * Fetch step, run from SyncHandler. running is raised before the request so a message arriving
     * meanwhile is dropped; both outcomes lower it again through resetState.
     */
    private void syncTopics() {

        if (running)
            return;

        running = true;

        deviceApi.getDeviceTopics(deviceUuid, appToken, new DeviceApi.ResultCallback<List<TopicItem>>() {
            @Override
            public void onSuccess(List<TopicItem> result) {
                onTopicsLoaded(result);
            }

            @Override
            public void onFailure(DeviceApi.ResultStatus resultStatus) {
                // The reset comes before scheduleRetry so that the delayed message finds running
                // false and can fetch again.
                resetState();
                scheduleRetry();
                GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, "onFailure() called with: resultStatus = [" + resultStatus + "]");
            }
        });
    }

    private void advanceTopic() {
        topicIndex++;
        processNextTopic();
    }


    /**
     * Drops any pending sync message and nulls the handler; onChanged then returns early, making
     * this the final step for the instance.
     */
    private void releaseHandler() {
        retryHandler.removeMessages(1);
        retryHandler = null;
    }


    private void unsubscribeTopic(TopicItem topic, final int index) {


        firebaseMessaging.unsubscribeFromTopic(topic.getSlug())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        onTopicDone(index);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        onTopicFailed(index, e);
                    }
                })
                .addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        onTopicCanceled(index);
                    }
                });
    }

    /**
     * Delays are read after incrementing, so entry 0 is never used: the first failure waits
     * retryDelaysMs[1], 3000 ms, and a second makes retryCount 2, equal to the array length, which
     * gives up, zeroes the count and releases the handler.
     */
    private void scheduleRetry() {
        this.retryCount++;
        GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, "TRY AGAIN IN NUMBER : ->" + retryCount);
        if (retryCount < retryDelaysMs.length) {
            retryHandler.sendEmptyMessageDelayed(1, retryDelaysMs[retryCount]);
        } else {
            GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, "Failed to send topics to server.");

            this.retryCount = 0;

            releaseHandler();
        }
    }

    private void reportCanceled(TopicItem item) {
        Galnetor.getInstance().topicCancelled(item);
    }

    private void reportFailure(TopicItem item, Exception e) {
        Galnetor.getInstance().topicFailed(item, e);
    }

    /**
     * Uploads the walked list, including statuses changed to added or removed. Whether the upload
     * succeeds or fails, no retry is scheduled: state is reset and the handler released.
     */
    private void sendTopicsToServer() {

        if (topics == null) {
            GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, "Topic List is null");
            resetState();
            return;
        }


        if (topics.size() == 0) {
            GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, "Topic List is Empty");
            resetState();

        }

        if (running) {
            GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, "process is running...");
            return;
        }

        running = true;
        deviceApi.updateDeviceTopics(deviceUuid, appToken, topics, new DeviceApi.ResultCallback<Boolean>() {


            @Override
            public void onFailure(DeviceApi.ResultStatus resultStatus) {
                resetState();
                releaseHandler();
                GalnetorLog.log(GalnetorLog.LogLevel.DEBUG, "onFailure() called with: resultStatus = [" + resultStatus + "]");
            }

            @Override
            public void onSuccess(Boolean result) {
                resetState();
                releaseHandler();
            }
        });
    }

    /**
     * Only to_be_added and to_be_removed start a Firebase task; any other state advances at once,
     * so a list of items all marked added goes straight to the upload.
     */
    private void processNextTopic() {
        if (topicIndex >= topics.size()) {
            running = false;
            sendTopicsToServer();
            return;
        }

        TopicItem current = topics.get(topicIndex);
        if (current.getStatus() == SyncState.to_be_added) {
            GalnetorLog.logMessage(GalnetorLog.LogLevel.INFO, "<ToBeAdded> " + current.getSlug());

            subscribeTopic(current, topicIndex);
        } else if (current.getStatus() == SyncState.to_be_removed) {
            GalnetorLog.logMessage(GalnetorLog.LogLevel.INFO, "<ToBeRemoved> " + current.getSlug());

            unsubscribeTopic(current, topicIndex);
        } else {
            GalnetorLog.logMessage(GalnetorLog.LogLevel.INFO, "NoWorkToDo");

            advanceTopic();
        }
    }

    private void resetState() {
        topicIndex = 0;
        running = false;
    }

    public void onTopicCanceled(int index) {
        reportCanceled(topics.get(index));
        this.advanceTopic();
    }

    @Override
    public void onChanged(String value) {
        // Ignored while a sync is running or once the handler is released. Otherwise the uuid is
        // stored and the sync is posted to the handler rather than run inline.
        if (TextUtils.isEmpty(value) || firebaseMessaging == null || running || retryHandler == null)
            return;
        deviceUuid = value;
        retryHandler.sendEmptyMessage(1);

    }

    /**
     * Failures and cancellations are handed to the Galnetor singleton and the walk carries on; the
     * item keeps its to_be_ state, so the upload reports it as still pending.
     */
    public void onTopicFailed(int index, Exception e) {
        reportFailure(topics.get(index), e);

        this.advanceTopic();
    }

    /**
     * Records the state the finished task produced, to_be_added becoming added and to_be_removed
     * becoming removed, then moves on; the walk continues only from these two branches.
     */
    public void onTopicDone(int index) {
        SyncState topicStatus = topics.get(index).getStatus();
        if (topicStatus == SyncState.to_be_added) {
            topics.get(index).setStatus(SyncState.added);
            GalnetorLog.logMessage(GalnetorLog.LogLevel.INFO, "<ADDED> " + topics.get(index).getSlug());
            this.advanceTopic();
        } else if (topicStatus == SyncState.to_be_removed) {
            topics.get(index).setStatus(SyncState.removed);

            GalnetorLog.logMessage(GalnetorLog.LogLevel.INFO, "<REMOVED> " + topics.get(index).getSlug());
            this.advanceTopic();
        }
    }

    /**
     * Every message starts syncTopics whatever its what value; the syncer posts only what 1, the
     * value releaseHandler removes.
     */
    class SyncHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            syncTopics();
            super.handleMessage(msg);
        }
    }
}
