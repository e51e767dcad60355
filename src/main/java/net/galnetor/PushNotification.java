/*
 * Holds the content and options of one push notification, with its id and overrides kept in an
 * optional OverrideSettings object created on demand.
 */
package net.galnetor;

import android.content.Context;
import android.net.Uri;

import java.util.Random;

import org.json.JSONObject;

class PushNotification {
    boolean silent;
    boolean highPriority;
    Integer iconResId, ledColor;
    Uri soundUri;

    Uri largeIconUri;
    CharSequence alertText, titleText;
    Long ttl;

    Context context;
    JSONObject payload;

    NotificationExtenderService.OverrideSettings extension;


    PushNotification(Context context) {
        this.context = context;
    }

    /**
     * Creates the settings and a random id on first call, so later calls return the same id; a
     * random id can be negative.
     */
    Integer getNotificationId() {
        if (extension == null)
            extension = new NotificationExtenderService.OverrideSettings();
        if (extension.notificationId == null)
            extension.notificationId = new Random().nextInt();
        return extension.notificationId;
    }

    /**
     * Reads without creating anything, returning -1 when no id exists yet.
     */
    int peekNotificationId() {
        if (extension == null || extension.notificationId == null)
            return -1;
        return extension.notificationId;
    }

    /**
     * An explicit alert text wins; otherwise the payload's alert field is used, and payload must
     * then be non-null.
     */
    CharSequence getAlert() {
        return alertText != null ? alertText : payload.optString("alert", null);
    }

    CharSequence getTitle() {
        return titleText != null ? titleText : payload.optString("title", null);
    }

    boolean isExtended() {
        return extension != null && extension.extender != null;
    }

    void setNotificationId(Integer id) {
        if (id == null)
            return;

        // An id already present is never replaced, so the first id set, or the random one from
        // getNotificationId, stays.
        if (extension != null && extension.notificationId != null)
            return;

        if (extension == null)
            extension = new NotificationExtenderService.OverrideSettings();

        extension.notificationId = id;
    }
}
