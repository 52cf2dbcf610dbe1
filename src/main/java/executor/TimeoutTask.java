package executor;

import java.util.concurrent.atomic.AtomicReference;

/* Runs the pending action when a timeout fires, unless it was taken away first. */
public final class TimeoutTask implements Runnable {
    public final AtomicReference<Runnable> pending;

    public TimeoutTask(Runnable onTimeout) {
        pending = new AtomicReference<>(onTimeout);
    }

    @Override
    public void run() {
        // getAndSet makes the action run at most once; setting pending to null beforehand cancels
        // it.
        Runnable onTimeout = pending.getAndSet(null);
        if (onTimeout != null) {
            onTimeout.run();
        }
    }
}
