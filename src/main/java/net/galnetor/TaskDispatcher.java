/*
 * processBundle parses the payload, then deletes the row of an expired notification and stops. A
 * new push is reported to Galnetor. Unless silent, the notification is shown, and a new one is
 * stored in the notifications table under its id for StartupHelper's restore. The tap and delete
 * intents carry the id, the payload and, for a delete, DISMISSED, which are the extras
 * NotificationRouter reads before forgetting the row.
 */
package net.galnetor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the notification a push bundle carries, and keeps it until it is opened or dismissed so a
 * restore can show it again. The payload is JSON text: "title", "alert", and optionally "url" and
 * "activity" (what a tap opens), "silent", "priority" ("high") and "ttl" (seconds, 3 days by
 * default). A bundle with SENT_AT is a restore of a kept notification.
 */
class TaskDispatcher {
    /**
     * These keys are shared with StartupHelper and NotificationRouter, so changing one breaks
     * restores or taps.
     */
    static final String PAYLOAD = "json_payload";
    static final String NOTIFICATION_ID = "notification_id";
    static final String SENT_AT = "sent_at";
    static final String DISMISSED = "dismissed";
    private static final String CHANNEL = "galnetor";
    private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    static void processBundle(Context context, KeyValueBundle bundle, NotificationExtenderService.OverrideSettings settings) {
        String json = bundle.getString(PAYLOAD);
        if (json == null) return;
        PushNotification notification = new PushNotification(context);
        try {
            notification.payload = new JSONObject(json);
        } catch (JSONException e) {
            GalnetorLog.logWithCause(GalnetorLog.LogLevel.ERROR, "Bad push payload: ", e);
            return;
        }
        notification.extension = settings;
        if (bundle.containsKey(NOTIFICATION_ID)) notification.setNotificationId(bundle.getInt(NOTIFICATION_ID));
        notification.silent = notification.payload.optBoolean("silent");
        notification.highPriority = "high".equals(notification.payload.optString("priority"));
        // 259200 s = 3 × 86400 s.
        notification.ttl = notification.payload.optLong("ttl", 259200);

        boolean restoring = bundle.containsKey(SENT_AT);
        long now = System.currentTimeMillis() / 1000L;
        int id = notification.getNotificationId();
        // Expiry counts from the send time on a restore and from now on a new push, so a new push
        // is dropped here only for a negative ttl. For example, a restore sent at 1000 with ttl
        // 259200 is dropped once now passes 260200.
        if ((restoring ? bundle.getLong(SENT_AT) : now) + notification.ttl < now) {
            forget(context, id);
            return;
        }
        // A restore is not reported again, so each push yields one receive event.
        if (!restoring) {
            Galnetor galnetor = Galnetor.getInstance();
            galnetor.sendNotificationEvent(ActionType.NOTIF_RECEIVE_ACTION.getValue(), notification.payload);
            galnetor.onMessagesReceived(new JSONArray().put(notification.payload), ActivityHolder.currentActivity != null, !notification.silent);
        }
        // A silent push is reported but neither shown nor stored, so no restore replays it.
        if (notification.silent) return;

        show(context, notification, id);
        if (!restoring) {
            ContentValues values = new ContentValues();
            values.put("notification_id", id);
            values.put("payload", json);
            // CONFLICT_REPLACE swaps in the new payload when the id already has a row; create_at
            // is not set, so it takes this insert's time.
            DatabaseHelper.getInstance(context).getWritableDb().insertWithOnConflict("notifications", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    static void forget(Context context, int notificationId) {
        DatabaseHelper.getInstance(context).getWritableDb().delete("notifications", "notification_id = " + notificationId, null);
    }

    private static void show(Context context, PushNotification notification, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android O onward. Creating an existing channel again is allowed, and
        // the name comes from the app's galnetor_notification_channel string when it has one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    AppUtils.getResourceString(context, "galnetor_notification_channel", "Notifications"), NotificationManager.IMPORTANCE_DEFAULT));

        // Both PendingIntents use the notification id as request code, so each notification gets
        // its own intents. FLAG_UPDATE_CURRENT refreshes their extras when that id is shown again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getAlert())
                .setPriority(notification.highPriority ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, opened(context, NotificationOpenedActivity.class, id, notification), FLAGS))
                .setDeleteIntent(PendingIntent.getBroadcast(context, id, opened(context, NotificationOpenedReceiver.class, id, notification).putExtra(DISMISSED, true), FLAGS));
        if (notification.isExtended()) builder.extend(notification.extension.extender);
        // Notifying under an id already shown replaces that notification.
        manager.notify(id, builder.build());
    }

    private static Intent opened(Context context, Class<?> target, int id, PushNotification notification) {
        return new Intent(context, target).putExtra(NOTIFICATION_ID, id).putExtra(PAYLOAD, notification.payload.toString());
    }
}
