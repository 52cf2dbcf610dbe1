/*
 * Pairs an ImageWriter with an atomic open flag that starts out true.
 */
package app.camera;

import android.media.ImageWriter;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageWriterState {
    public final AtomicBoolean open = new AtomicBoolean(true);
    public ImageWriter writer;
}
