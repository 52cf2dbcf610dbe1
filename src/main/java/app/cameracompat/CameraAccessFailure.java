/*
 * A checked exception that only wraps another throwable as its cause.
 */
package app.cameracompat;

public final class CameraAccessFailure extends Exception {
    public CameraAccessFailure(Throwable cause) {
        super(cause);
    }
}
