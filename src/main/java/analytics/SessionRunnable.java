/*
 * Passes the queue and session info on to its FetchTask base.
 */
package analytics;

import tasks.FetchTask;

public final class SessionRunnable extends FetchTask {
    public SessionRunnable(MeasurementQueue queue, SessionInfo info, int kind) {
        super(queue, info);
    }
}
