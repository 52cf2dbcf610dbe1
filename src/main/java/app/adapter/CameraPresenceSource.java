package app.adapter;

import app.cameracompat.CameraManagerAccess;

import java.util.List;

/** Keeps the last camera list, or the error that replaced it. */
public final class CameraPresenceSource {
    public final CameraManagerAccess cameraManager;
    public List<CameraEntry> cameras;
    public Throwable error;

    public CameraPresenceSource(CameraManagerAccess cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * List and error are replaced together, so passing a list with a null error clears an earlier
     * error.
     */
    public void update(List<CameraEntry> cameras, Throwable error) {
        this.cameras = cameras;
        this.error = error;
    }
}
