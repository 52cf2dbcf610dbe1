package app.tasks;

/** Turns a completed task into a value. */
public interface CompletionStep {

    /**
     * Takes the finished task and gives its value; it may throw any exception.
     */
    Object onComplete(ResultTask task) throws Exception;
}
