package app.tasks;

/** Turns a completed task into the value of the task that continueWith returns. */
public interface TaskContinuation {

    Object readRegistrationId(Task task) throws Exception;
}
