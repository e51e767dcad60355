/*
 * Turns a received broadcast into an immediate job for GcmIntentJobService. An intent without
 * extras is ignored. Only String extras are copied into the PersistableBundle, and values of any
 * other type are dropped.
 */
package net.galnetor;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import java.util.Random;

/**
 * A push the host delivers: its text extras become the extras of a GcmIntentJobService job, which
 * shows it.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        PersistableBundle jobExtras = new PersistableBundle();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) jobExtras.putString(key, (String) value);
        }
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Each push draws a fresh random job id, because scheduling under an id that is already
        // pending replaces that job. The zero override deadline lets the job run at once rather
        // than wait for constraints.
        scheduler.schedule(new JobInfo.Builder(new Random().nextInt(), new ComponentName(context, GcmIntentJobService.class))
                .setOverrideDeadline(0).setExtras(jobExtras).build());
    }
}
