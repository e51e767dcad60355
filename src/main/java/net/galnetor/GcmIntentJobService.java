/*
 * Runs a scheduled job by wrapping its extras in a PersistableBundleStore and passing them to
 * TaskDispatcher.processBundle with a null third argument.
 */
package net.galnetor;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class GcmIntentJobService extends ThreadedJobService {
    @Override
    void runJob(JobService jobService, JobParameters jobParameters) {
        TaskDispatcher.processBundle(jobService, new PersistableBundleStore(jobParameters.getExtras()), null);
    }
}
