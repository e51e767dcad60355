/*
 * Passes every broadcast it receives, with its context, to
 * NotificationRouter.handleNotificationOpened without inspecting the intent.
 */
package net.galnetor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationOpenedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationRouter.handleNotificationOpened(context, intent);
    }
}
