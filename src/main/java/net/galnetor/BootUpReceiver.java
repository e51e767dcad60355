/*
 * Asks StartupHelper to schedule a restore for any broadcast it receives, without looking at the
 * intent.
 */
package net.galnetor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootUpReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        StartupHelper.scheduleRestore(context);
    }
}
