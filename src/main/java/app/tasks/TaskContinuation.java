package app.tasks;

/** Turns a completed task into the value of the task that continueWith returns. */
public interface TaskContinuation {

    /**
     * What this returns or throws completes the task that continueWith returned.
     */
    Object then(Task task) throws Exception;
}
