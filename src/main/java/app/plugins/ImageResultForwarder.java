/*
 * A single-method interface that takes one WrappedImage through dispatch.
 */
package app.plugins;

import app.adapter.WrappedImage;

public interface ImageResultForwarder {
    void dispatch(WrappedImage image);
}
