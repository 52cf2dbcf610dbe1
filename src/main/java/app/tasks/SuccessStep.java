package app.tasks;

/** Runs on a successful result and hands back the task that follows. */
public interface SuccessStep {

    /**
     * The returned task is the one that follows; this may throw.
     */
    TaskHandle onSuccess(Object result) throws Exception;
}
