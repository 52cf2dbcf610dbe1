/*
 * A checked exception for a failed camera-list fetch that keeps the underlying failure as its
 * cause.
 */
package app.adapter;

public final class CameraListError extends Exception {
    public CameraListError(Throwable cause) {
        super("Failed to get camera list", cause);
    }
}
