/*
 * Runs each job's work on a new thread so onStartJob returns at once, then reports the job
 * finished with no reschedule.
 */
package net.galnetor;

import android.app.job.JobParameters;
import android.app.job.JobService;

abstract class ThreadedJobService extends JobService {
    @Override
    public boolean onStartJob(final JobParameters parameters) {
        // Refused jobs return false, telling the scheduler no work is pending; true below means
        // work continues on the thread.
        if (parameters.getExtras() == null) {
            return false;
        }
        final ThreadedJobService service = this;
        new Thread(new Runnable() {
            @Override
            public void run() {
                runJob(service, parameters);
                jobFinished(parameters, false);
            }
        }, "OS_JOBSERVICE_BASE").start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters parameters) {
        return true;
    }

    abstract void runJob(JobService service, JobParameters parameters);
}
