package net.galnetor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A notification TaskDispatcher showed was tapped or dismissed: it is no longer kept for a restore.
 * A tap is recorded and opens what the payload names: "activity" (a class of this app) and/or
 * "url" (a URI to view), else the app's launcher activity.
 */
class NotificationRouter {
    static void handleNotificationOpened(Context context, Intent intent) {
        TaskDispatcher.forget(context, intent.getIntExtra(TaskDispatcher.NOTIFICATION_ID, 0));
        if (intent.getBooleanExtra(TaskDispatcher.DISMISSED, false)) return;

        JSONObject payload;
        try {
            payload = new JSONObject(intent.getStringExtra(TaskDispatcher.PAYLOAD));
        } catch (JSONException e) {
            GalnetorLog.logWithCause(GalnetorLog.LogLevel.ERROR, "Bad notification payload: ", e);
            return;
        }
        Galnetor galnetor = Galnetor.getInstance();
        galnetor.sendNotificationEvent(ActionType.NOTIF_OPEN_ACTION.getValue(), payload);
        galnetor.queueMessages(new JSONArray().put(payload), true, false);

        String url = payload.optString("url");
        String activity = payload.optString("activity");
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (!url.isEmpty() || !activity.isEmpty())
            open = new Intent(Intent.ACTION_VIEW, url.isEmpty() ? null : Uri.parse(url));
        if (!activity.isEmpty()) open.setClassName(context, activity);
        if (open == null) return;

        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(open);
        } catch (ActivityNotFoundException e) {
            GalnetorLog.logWithCause(GalnetorLog.LogLevel.ERROR, "Nothing opens the notification: ", e);
        }
    }
}
