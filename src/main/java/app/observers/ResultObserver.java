/*
 * A callback pair: onResult receives a value and onError receives a failure.
 */
package app.observers;

public interface ResultObserver {
    void onResult(Object value);

    void onError(Throwable error);
}
