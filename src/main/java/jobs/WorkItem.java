package jobs;

import android.content.Intent;

/* One unit of queued background work: its intent, completed once handled. */
public interface WorkItem {
    Intent getIntent();

    /**
     * Called once the intent has been handled.
     */
    void complete();
}
