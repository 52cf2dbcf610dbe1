/*
 * A single-method interface whose isDone reports whether something has completed.
 */
package app.requests;

public interface RequestState {
    boolean isDone();
}
