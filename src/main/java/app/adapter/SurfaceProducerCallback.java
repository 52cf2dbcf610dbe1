/*
 * A texture-registry surface-producer callback that carries an int kind and a target object, both
 * fixed at construction.
 */
package app.adapter;

import io.flutter.view.TextureRegistry;

public final class SurfaceProducerCallback implements TextureRegistry.SurfaceProducer.Callback {
    public final int kind;
    public final Object target;

    public SurfaceProducerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
