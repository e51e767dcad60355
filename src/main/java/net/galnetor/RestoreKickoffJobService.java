/*
 * Starts the restore inside a job, first raising the current thread to maximum priority and then
 * calling StartupHelper.beginRestore.
 */
package net.galnetor;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class RestoreKickoffJobService extends ThreadedJobService {
    @Override
    void runJob(JobService jobService, JobParameters jobParameters) {
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

        StartupHelper.beginRestore(getApplicationContext());
    }
}
