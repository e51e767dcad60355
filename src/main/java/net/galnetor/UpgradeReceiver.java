/*
 * Schedules a restore through StartupHelper on any broadcast it receives, except on API level 24,
 * where it returns without doing anything.
 */
package net.galnetor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class UpgradeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT == 24)
            return;

        StartupHelper.scheduleRestore(context);
    }
}
