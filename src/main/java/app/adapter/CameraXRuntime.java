/*
 * Bundles the worker executor service, the camera registry and a plain executor into one holder
 * whose fields are set once at construction.
 */
package app.adapter;

import app.camera.impl.CameraRegistry;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class CameraXRuntime {
    public final ExecutorService worker;
    public final CameraRegistry registry;
    public final Executor executor;

    public CameraXRuntime(ExecutorService worker, CameraRegistry registry, Executor executor) {
        this.worker = worker;
        this.registry = registry;
        this.executor = executor;
    }
}
