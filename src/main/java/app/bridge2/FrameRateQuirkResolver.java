/*
 * Picks an integer limit from the stream sharing mode. Video capture checks the quirk registry,
 * image capture checks the active stream count, and every other mode gives 1.
 */
package app.bridge2;

import androidx.camera.camera2.internal.compat.quirk.PreviewUnderExposureQuirk;

import app.camera.StreamSharingMode;
import app.quirks.QuirkRegistry;

public abstract class FrameRateQuirkResolver {
    public static int selectQuirkLimit(StreamSharingMode streamSharingMode, int activeStreamCount) {
        switch (streamSharingMode) {
            case VIDEO_CAPTURE:
                // A registered PreviewUnderExposureQuirk entry lowers the result from 3 to 1.
                if (QuirkRegistry.quirks.get(PreviewUnderExposureQuirk.class) != null) {
                    return 1;
                } else {
                    return 3;
                }
            case IMAGE_CAPTURE:
                // Only exactly two active streams give 5. For example, 1 or 3 streams give 1.
                return activeStreamCount == 2 ? 5 : 1;
            default:
                return 1;
        }
    }
}
