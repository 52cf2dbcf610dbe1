package api;

/* Listens to a task of a TaskHost. */
public final class TaskListener {
}
