/*
 * An immutable pairing of an int kind with an Android Surface, both set once at construction.
 */
package app.plugins;

import android.view.Surface;

public final class SurfaceResultCallback {
    public final int kind;
    public final Surface surface;

    public SurfaceResultCallback(int kind, Surface surface) {
        this.kind = kind;
        this.surface = surface;
    }
}
