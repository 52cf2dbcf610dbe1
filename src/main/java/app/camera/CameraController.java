/*
 * Tracks use-case attach states and rebuilds, on request, the ordered list of use-case ids that
 * are both attached and active.
 */
package app.camera;

import app.session.UseCaseState;

import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

public final class CameraController {
    public final UseCaseAttachState attachState = new UseCaseAttachState();

    /** Ids of the use cases the capture session runs: those both attached and active. */
    public final ArrayList<String> sessionUseCases = new ArrayList<>();

    public void log(String message, Throwable error) {
        Log.d("CameraController", message, error);
    }

    public void refreshSession() {
        // Clearing first makes each refresh a full rebuild, so ids detached or deactivated since
        // the last call drop out. The LinkedHashMap keeps the result in insertion order.
        sessionUseCases.clear();
        for (Map.Entry<String, UseCaseState> entry : attachState.useCases.entrySet()) {
            if (entry.getValue().attached && entry.getValue().active) {
                sessionUseCases.add(entry.getKey());
            }
        }
    }
}
