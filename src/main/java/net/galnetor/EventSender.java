/*
 * Records analytics events as JSON rows in a local EventUserStore and sends them to the server in
 * batches through a chain of asynchronous callbacks. addEvent stores each event first and only
 * then tries to start a flush, which needs a non-empty session token and no flush already running.
 * The sending flag is shared by every callback and keeps one flush in flight at a time. A flush
 * dequeues up to 10 events, marks them SENDING, posts them with DeviceApi, then deletes SENDING
 * rows on success or returns the batch to QUEUE on failure. Every path that ends a flush clears
 * the flag so a later addEvent can flush again.
 */
package net.galnetor;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.UUID;

import net.galnetor.GalnetorLog.LogLevel;

import org.json.JSONException;
import org.json.JSONObject;

public class EventSender {

    /**
     * Local queue of pending events; its last user token also serves as the session id for
     * sending.
     */
    private EventUserStore eventDatabase;
    private int versionCode;
    private String versionName;
    private DeviceApi batchSender;
    private PrefsStore storage;
    /**
     * Set by markSending before a dequeue and cleared by each callback that ends the chain; while
     * true, new events are stored but trigger no flush.
     */
    private boolean sending = false;

    public EventSender(Context context, PrefsStore storage, int versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.storage = storage;
        batchSender = new DeviceApi();

        this.eventDatabase = new EventUserStore(context);
    }

    /**
     * An empty or null token means no session exists yet, and addEvent then only stores the event.
     */
    private String getSessionId() {
        return eventDatabase.getLastUserToken();
    }

    void sendTopicCancel(TopicItem topicItem) {
        sendTopicEvent(topicItem, null, ReservedLabel.TOPIC_CANCEL_LABEL.getValue());
    }

    void sendTopicFailure(TopicItem topicItem, Exception e) {
        sendTopicEvent(topicItem, e, ReservedLabel.TOPIC_FAILED_LABEL.getValue());
    }

    /**
     * Builds the payload from the topic's string form plus an optional stack trace, and picks the
     * action from the topic's sync state.
     */
    private void sendTopicEvent(TopicItem topicItem, Exception exception, String message) {

        try {

            JSONObject data = new JSONObject();
            data.put("t_data", topicItem.toString());
            if (exception != null)
                data.put("exp_d", AppUtils.stackTraceToString(exception));
            // Stays empty when the status is neither a subscribe nor an unsubscribe state, so the
            // event goes out with an empty action.
            String action = "";
            if (topicItem.getStatus() == SyncState.to_be_added || topicItem.getStatus() == SyncState.added) {
                action = ActionType.TOPIC_SUB_ACTION.getValue();
            } else if (topicItem.getStatus() == SyncState.to_be_removed || topicItem.getStatus() == SyncState.removed) {
                action = ActionType.TOPIC_UNSUB_ACTION.getValue();
            }
            addEvent(CategoryType.TOPIC_CAT.getValue(), action, message, 0, data, "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean isSending() {
        return sending;
    }

    private void markSending() {
        sending = true;
    }

    private void clearSending() {
        sending = false;
    }

    /**
     * Skips the checks of addValidatedEvent, which is why internal callers pass empty labels or
     * screen names here.
     */
    void addEvent(String category, String action, String label, int value, JSONObject data, String screenName) {
        try {

            EventRecord event = new EventRecord();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cat", category);
            jsonObject.put("action", action);
            jsonObject.put("label", label);
            jsonObject.put("value", value);
            if (data != null)
                jsonObject.put("data", data);
            jsonObject.put("s_name", screenName);
            event.setData(jsonObject.toString());
            // A random UUID gives each stored row its own identity, so events with identical
            // payloads stay distinct.
            event.setUuid(UUID.randomUUID().toString());
            eventDatabase.insertEvent(event);

            String sessionId = getSessionId();

            // The event stays queued; it goes out with the first flush started by a later addEvent
            // once a token exists.
            if (TextUtils.isEmpty(sessionId)) {

                return;
            }
            // A flush is already running, so this event waits for the next one instead of starting
            // a second batch.
            if (isSending()) {

                return;
            }
            markSending();

            // Reads at most 10 queued events; any extra events remain for later flushes, each
            // started by a new addEvent.
            eventDatabase.getEventsAsync(10, new DequeueCallback(sessionId));

        } catch (JSONException e) {
            e.printStackTrace();
            GalnetorLog.log(LogLevel.DEBUG, e.toString() + "");
        }
    }

    void addScreenEvent(String category, String action, String label, int value, String screenName) {
        addValidatedEvent(category, action, label, value, null, screenName);
    }

    void addValidatedEvent(String category, String action, String label, int value, JSONObject data, String screenName) {
        if (TextUtils.isEmpty(category) || TextUtils.isEmpty(action) || TextUtils.isEmpty(label) || TextUtils.isEmpty(screenName)) {

            GalnetorLog.log(LogLevel.DEBUG, "category & action & label & screenName must not be empty or null");
            return;
        }
        addEvent(category, action, label, value, data, screenName);
    }

    /**
     * Takes the session id from addEvent and passes it down the chain under the name topicName.
     */
    private class DequeueCallback implements EventUserStore.Callback<List<EventRecord>> {
        private final String topicName;

        DequeueCallback(String topicName) {

            this.topicName = topicName;
        }

        @Override
        public void onFailure(EventUserStore.ErrorCode resultStatus) {
            // Nothing was dequeued, so the chain ends here and the flag must be released or every
            // later flush would be blocked.
            clearSending();

            GalnetorLog.log(LogLevel.DEBUG, "onFailure() called with: resultStatus = [" + resultStatus + "]");
        }

        @Override
        public void onSuccess(List<EventRecord> items) {
            // Marking the batch SENDING before the upload keeps these rows out of the QUEUE set
            // while they are in flight.
            eventDatabase.updateEventsStatusAsync(items, EventRecord.EventStatus.SENDING, new TopicSendCallback(items, topicName));
        }
    }


    private class TopicSendCallback implements EventUserStore.Callback<Boolean> {
        private final List<EventRecord> items;
        private final String topic;

        TopicSendCallback(List<EventRecord> items, String topic) {
            this.items = items;
            this.topic = topic;

        }

        @Override
        public void onFailure(EventUserStore.ErrorCode resultStatus) {
            clearSending();
        }

        @Override
        public void onSuccess(Boolean result) {

            // Sends the batch with the app id and tag from PrefsStore, the session id and the app
            // version; RetryQueueCallback decides what happens to the rows afterwards.
            batchSender.sendEvents(storage.getTempTest(), storage.getAppTag(), topic, versionCode, versionName, items, new RetryQueueCallback(items));

        }
    }


    /**
     * Settles the rows after the upload: they are either removed or put back in QUEUE so a later
     * flush sends them again.
     */
    private class RetryQueueCallback implements DeviceApi.ResultCallback<Boolean> {


        private final List<EventRecord> queue;

        RetryQueueCallback(List<EventRecord> queue) {
            this.queue = queue;
        }

        @Override
        public void onFailure(DeviceApi.ResultStatus resultStatus) {
            // A transport failure and a false result are handled the same way: the same batch goes
            // back to QUEUE.
            eventDatabase.updateEventsStatusAsync(queue, EventRecord.EventStatus.QUEUE, new FlagResetCallback());
        }

        @Override
        public void onSuccess(Boolean result) {
            // Deletes by status, not by list, so this removes every row marked SENDING at that
            // moment.
            if (result)
                eventDatabase.deleteEventsByStatusAsync(EventRecord.EventStatus.SENDING, new SendStateCallback());
            else
                eventDatabase.updateEventsStatusAsync(queue, EventRecord.EventStatus.QUEUE, new FlagResetCallback());
        }
    }


    /**
     * Ends a successful flush; it clears the flag whether or not the delete succeeded.
     */
    private class SendStateCallback implements EventUserStore.Callback<Boolean> {

        @Override
        public void onFailure(EventUserStore.ErrorCode resultStatus) {
            GalnetorLog.log(LogLevel.DEBUG, "onFailure() called with: resultStatus = [" + resultStatus + "]");
            clearSending();
        }

        @Override
        public void onSuccess(Boolean result) {
            GalnetorLog.log(LogLevel.DEBUG, "onSuccess() called with: result = [" + result + "]");
            clearSending();
        }
    }

    /**
     * Ends a failed flush after the rows are put back in QUEUE; it clears the flag on both
     * outcomes.
     */
    private class FlagResetCallback implements EventUserStore.Callback<Boolean> {

        @Override
        public void onFailure(EventUserStore.ErrorCode resultStatus) {
            GalnetorLog.log(LogLevel.DEBUG, "onFailure() called with: resultStatus = [" + resultStatus + "]");
            clearSending();
        }

        @Override
        public void onSuccess(Boolean result) {
            GalnetorLog.log(LogLevel.DEBUG, "onSuccess() called with: result = [" + result + "]");
            clearSending();
        }
    }


}
