/*
 * A predicate over a TotalCaptureResult that returns true when the result matches.
 */
package app.camera;

import android.hardware.camera2.TotalCaptureResult;

public interface CaptureCheck {
    boolean test(TotalCaptureResult result);
}
