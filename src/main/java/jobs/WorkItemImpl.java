package jobs;

import android.app.job.JobWorkItem;
import android.content.Intent;

/* A work item dequeued from the job engine; completing it tells the job scheduler. */
public final class WorkItemImpl implements WorkItem {
    private final JobEngine engine;
    private final JobWorkItem item;

    public WorkItemImpl(JobEngine engine, JobWorkItem item) {
        this.engine = engine;
        this.item = item;
    }

    @Override
    public Intent getIntent() {
        return item.getIntent();
    }

    @Override
    public void complete() {
        // Uses the same lock as onStopJob, so a stopped job's parameters are never used.
        synchronized (engine.lock) {
            // Once the job has stopped, completing a work item does nothing.
            if (engine.params != null) {
                engine.params.completeWork(item);
            }
        }
    }
}
