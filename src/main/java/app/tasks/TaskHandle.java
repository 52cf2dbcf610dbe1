package app.tasks;

/** The task a queued operation or a success step hands back. */
public interface TaskHandle extends Task {
}
