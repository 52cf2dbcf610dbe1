package app.tasks;

/** The completing side of {@link #task}. */
public class ResultSource {

    public final TaskImpl task = new TaskImpl();

    /**
     * Completing a second time, with either a result or an exception, throws
     * IllegalStateException.
     */
    public void setResult(Object result) {
        task.finish(result, null);
    }

    public void setException(Exception exception) {
        task.finish(null, exception);
    }
}
