package app.camera.impl;

import app.concurrent.Completer;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// The cameras in use, by id; deinit releases them all.
public final class CameraRegistry {
    public final Object lock = new Object();
    public final Map<String, Camera> cameras = new LinkedHashMap<>();
    /**
     * Non-empty while a deinit waits; the runnable that empties it completes deinitCompleter.
     */
    public final Set<Camera> releasingCameras = new HashSet<>();
    /**
     * deinitFuture and deinitCompleter are null when no deinit is pending, and are cleared
     * together under lock.
     */
    public ListenableFuture<?> deinitFuture;
    public Completer deinitCompleter;

    // An opened camera device; release() completes when the device is closed.
    public interface Camera {
        ListenableFuture<?> release();
    }
}
