/*
 * Single-method callback that is handed an Exception through onError.
 */
package app.tasks;

public interface OnFailureListener {

    void onError(Exception exception);
}
