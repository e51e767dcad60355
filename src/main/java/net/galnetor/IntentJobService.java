package net.galnetor;

import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * Handles each enqueued intent on the job's worker thread, one after another.
 */
abstract class IntentJobService extends JobIntentService {
    @Override
    protected void onHandleWork(Intent intent) {
        onHandleIntent(intent);
    }

    protected abstract void onHandleIntent(Intent intent);
}
