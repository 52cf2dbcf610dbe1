// Stands in for CameraX's PreviewUnderExposureQuirk (a device quirk marker).
package androidx.camera.camera2.internal.compat.quirk;

public final class PreviewUnderExposureQuirk {
}
