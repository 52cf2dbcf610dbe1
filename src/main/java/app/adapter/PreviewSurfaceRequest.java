/*
 * Holds the requested resolution and, once offerSurface has run, the surface offered for it.
 */
package app.adapter;

import android.util.Size;
import android.view.Surface;

import app.plugins.SurfaceResultCallback;

import java.util.concurrent.Executor;

// A preview's request for a surface of the given resolution.
public final class PreviewSurfaceRequest {
    public final Size resolution;
    public Surface surface;

    public PreviewSurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public void offerSurface(Surface surface, Executor executor, SurfaceResultCallback callback) {
        // A later offer replaces the surface stored by an earlier one.
        this.surface = surface;
    }
}
