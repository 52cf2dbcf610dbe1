package app.tasks;

/** Work that completes once, with a result or a failure. */
public interface Task {

    boolean isSuccessful();

    /**
     * In TaskImpl this throws while the task is incomplete, and wraps a failure in
     * RuntimeExecutionException.
     */
    Object getResult();

    Exception getException();
}
