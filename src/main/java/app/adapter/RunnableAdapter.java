/*
 * A Runnable whose kind picks its job. Kind 19 takes a released camera out of the registry's
 * releasing set, and any other kind completes the Completer passed in as its argument.
 */
package app.adapter;

import app.camera.impl.CameraRegistry;
import app.concurrent.Completer;

public final class RunnableAdapter implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public RunnableAdapter(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19: {
                // A camera finished releasing; the last one completes the registry's deinit.
                CameraRegistry registry = (CameraRegistry) target;
                // Removing the camera and checking for an empty set both happen under the registry
                // lock, so the camera that empties the set is the one that completes the deinit.
                synchronized (registry.lock) {
                    registry.releasingCameras.remove(argument);
                    if (registry.releasingCameras.isEmpty()) {
                        registry.deinitCompleter.set(null);
                        // Both the completer and the future are cleared after completion, so
                        // neither one still refers to the finished deinit.
                        registry.deinitCompleter = null;
                        registry.deinitFuture = null;
                    }
                }
                return;
            }
            default:
                // The runtime's deinit finished: its shutdown completes.
                ((Completer) argument).set(null);
        }
    }
}
