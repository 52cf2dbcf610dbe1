/*
 * Waits on the task's lock until complete is set, then returns the result or throws.
 */
package app.bridge2;

import app.tasks.TaskImpl;

import java.util.concurrent.ExecutionException;

/** Blocks until a task is done. */
public final class TaskAwait {

    public static Object await(TaskImpl task) throws ExecutionException, InterruptedException {
        synchronized (task.lock) {
            // The loop checks complete again after every wakeup, so a spurious wakeup does not end
            // the wait early.
            while (!task.complete) {
                task.lock.wait();
            }
        }
        if (!task.isSuccessful()) {
            // The task's failure becomes the cause of an ExecutionException.
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
