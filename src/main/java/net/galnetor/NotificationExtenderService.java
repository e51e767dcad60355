package net.galnetor;

import androidx.core.app.NotificationCompat;

class NotificationExtenderService {
    /**
     * What an extension overrides in a notification: its id and an extender applied to the builder.
     */
    static class OverrideSettings {
        NotificationCompat.Extender extender;
        Integer notificationId;
    }
}
