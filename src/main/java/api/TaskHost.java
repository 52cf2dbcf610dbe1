package api;

/* Hosts tasks that report to a TaskListener. */
public final class TaskHost {
}
