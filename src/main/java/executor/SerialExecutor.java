package executor;

import app.fragment.DispatchRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/* Runs its tasks one at a time, in order, on a delegate executor. */
public final class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public ExecutorState state = ExecutorState.IDLE;
    public long runCount;
    private final Executor delegate;

    public SerialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        // The queue is locked on itself; any code that drains it must use the same lock.
        synchronized (queue) {
            queue.add(task);
        }
        // One dispatch goes to the delegate for every task added.
        delegate.execute(new DispatchRunnable(4, this));
    }
}
