/*
 * Restores notifications in two stages. scheduleRestore queues an immediate job for
 * RestoreKickoffJobService. beginRestore reads every row of the notifications table and enqueues
 * one intent per row, carrying its id, payload text and create_at under TaskDispatcher's keys. The
 * SENT_AT key is what TaskDispatcher treats as a restore, so replayed rows are not reported or
 * stored again.
 */
package net.galnetor;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.core.app.JobIntentService;

/**
 * A reboot or an upgrade drops the shown notifications: a job shows the kept ones again.
 */
class StartupHelper {
    /**
     * A fixed id, so scheduling again while a restore is pending replaces it rather than adding a
     * second one.
     */
    private static final int RESTORE_JOB_ID = 2071862121;
    /**
     * JobIntentService expects one job id for all work enqueued to a service class; this id is
     * kept apart from RESTORE_JOB_ID.
     */
    private static final int RESTORE_WORK_ID = 2071862122;

    static void scheduleRestore(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(new JobInfo.Builder(RESTORE_JOB_ID, new ComponentName(context, RestoreKickoffJobService.class))
                .setOverrideDeadline(0).build());
    }

    /**
     * Runs on the job's thread; each kept notification goes to RestoreJobService.
     */
    static void beginRestore(Context context) {
        Cursor cursor = DatabaseHelper.getInstance(context).getReadableDb()
                .query("notifications", new String[]{"notification_id", "payload", "create_at"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                Intent work = new Intent()
                        .putExtra(TaskDispatcher.NOTIFICATION_ID, cursor.getInt(0))
                        .putExtra(TaskDispatcher.PAYLOAD, cursor.getString(1))
                        .putExtra(TaskDispatcher.SENT_AT, cursor.getLong(2));
                JobIntentService.enqueueWork(context, RestoreJobService.class, RESTORE_WORK_ID, work);
            }
        } finally {
            // Closed in finally, so a failing enqueue does not leave the cursor open.
            cursor.close();
        }
    }
}
