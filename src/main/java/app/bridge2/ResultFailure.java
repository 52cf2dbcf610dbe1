/*
 * Holds the Throwable of a failure, fixed at construction.
 */
package app.bridge2;

public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
