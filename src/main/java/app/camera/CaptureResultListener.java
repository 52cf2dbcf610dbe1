package app.camera;

import java.util.HashSet;

/** Holds the checks still waiting for a matching capture result. */
public final class CaptureResultListener {
    /**
     * A HashSet, so each check is held once and no order is kept.
     */
    public final HashSet<CaptureCheck> checks = new HashSet<>();
}
