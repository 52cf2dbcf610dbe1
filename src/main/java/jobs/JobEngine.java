/*
 * onStartJob stores the job's parameters and has the service start processing. onStopJob clears
 * them under the lock, which WorkItemImpl also takes before completing work, so work finished
 * after a stop is not reported.
 */
package jobs;

import android.app.job.JobParameters;
import android.app.job.JobServiceEngine;

import io.flutter.plugins.firebase.messaging.JobIntentService;

/* Takes jobs from the job scheduler for the service and keeps the running job's parameters. */
public final class JobEngine extends JobServiceEngine {
    public final Object lock = new Object();
    public final JobIntentService service;
    public JobParameters params;

    public JobEngine(JobIntentService service) {
        super(service);
        this.service = service;
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        params = jobParameters;
        service.ensureProcessorRunning();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        synchronized (lock) {
            params = null;
        }
        // True asks the scheduler to reschedule the stopped job.
        return true;
    }
}
