/*
 * A callback that is handed a WrappedImage through its single dispatch method.
 */
package app.adapter;

public interface ImageResultCallback {
    void dispatch(WrappedImage image);
}
