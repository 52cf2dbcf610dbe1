/*
 * Runs posted tasks one at a time, in order, and lets callers check that they are on its thread.
 */
package analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// The measurement service's worker thread.
public final class ExecutorHelper {
    /**
     * Set by the factory when the executor creates its thread, which happens on the first post;
     * until then every check fails.
     */
    private volatile Thread thread;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        thread = new Thread(r, "Measurement Worker");
        thread.setDaemon(true);
        return thread;
    });

    public void post(Runnable task) {
        executor.execute(task);
    }

    public void ensureWorkerThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
