/*
 * Wraps a camera2 CameraManager and turns its checked CameraAccessException into
 * CameraAccessFailure, so callers catch a single exception type.
 */
package app.cameracompat;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

public class CameraManagerAccess {
    public final CameraManager manager;

    public CameraManagerAccess(CameraManager manager) {
        this.manager = manager;
    }

    public String[] getCameraIdList() throws CameraAccessFailure {
        try {
            return manager.getCameraIdList();
        } catch (CameraAccessException e) {
            // The camera2 exception stays reachable as the cause.
            throw new CameraAccessFailure(e);
        }
    }
}
