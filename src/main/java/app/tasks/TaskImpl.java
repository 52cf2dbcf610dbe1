/*
 * Keeps a once-only outcome under one lock: finish stores a result or an exception, notifies
 * threads waiting on the lock, then runs the queued callbacks. whenComplete queues an action until
 * completion, or hands it to its executor at once if the task is already complete. continueWith
 * returns a new task completed with the continuation's value or with whatever it throws,
 * unwrapping RuntimeExecutionException so that a failed source task's own exception propagates.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** The one task implementation; completed through a {@link ResultSource} or as a continuation. */
public class TaskImpl implements ResultTask, TaskHandle {

    public final Object lock = new Object();

    public boolean complete;

    public boolean canceled;

    public Exception exception;

    public Object result;

    private final ArrayList<Runnable> waiting = new ArrayList<>();

    void finish(Object value, Exception error) {
        synchronized (lock) {
            if (complete) {
                // A second completion, for example setException after setResult, fails here
                // instead of overwriting the stored outcome.
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = error;
            lock.notifyAll();
        }
        // Runs outside the lock on the finishing thread; whenComplete adds nothing once complete
        // is set, so the list is final here.
        for (Runnable action : waiting) {
            action.run();
        }
    }

    private void whenComplete(Executor executor, Runnable action) {
        synchronized (lock) {
            if (!complete) {
                waiting.add(() -> executor.execute(action));
                return;
            }
        }
        executor.execute(action);
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public TaskImpl continueWith(Executor executor, TaskContinuation continuation) {
        TaskImpl next = new TaskImpl();
        whenComplete(executor, () -> {
            try {
                next.finish(continuation.then(this), null);
            } catch (RuntimeExecutionException e) {
                next.finish(null, (Exception) e.getCause());
            } catch (Exception e) {
                next.finish(null, e);
            }
        });
        return next;
    }
}
