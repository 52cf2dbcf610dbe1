package app.camera;

import android.util.Size;

public enum SizeCategory {
    VGA(null),
    /**
     * Only the two feature-combination categories have fixed sizes: 1280x720 is 16:9 and 1920x1440
     * is 4:3.
     */
    S720P_16_9(new Size(1280, 720)),
    PREVIEW(null),
    S1440P_4_3(new Size(1920, 1440)),
    RECORD(null),
    MAXIMUM(null),
    ULTRA_MAXIMUM(null),
    NOT_SUPPORT(null);

    // The fixed size a feature-combination table names, null where the device decides.
    private final Size size;

    SizeCategory(Size size) {
        this.size = size;
    }

    public Size getSize() {
        return size;
    }
}
