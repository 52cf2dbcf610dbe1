package app.tasks;

/** Thrown when a failed task's result is read; the cause is the task's failure. */
public final class RuntimeExecutionException extends RuntimeException {

    /**
     * continueWith unwraps this again, so the next task fails with the cause.
     */
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
