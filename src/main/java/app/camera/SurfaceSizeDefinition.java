/*
 * Carries the sizes behind each SizeCategory: single sizes for VGA, preview and record, and
 * per-format maps for 720p, 1440p, maximum and ultra-maximum.
 */
package app.camera;

import android.util.Size;

import java.util.Map;

// The per-format maps are keyed by android.graphics.ImageFormat values.
public final class SurfaceSizeDefinition {
    public final Size vgaSize;
    public final Map<Integer, Size> s720pSizes;
    public final Size previewSize;
    public final Map<Integer, Size> s1440pSizes;
    public final Size recordSize;
    public final Map<Integer, Size> maximumSizes;
    public final Map<Integer, Size> ultraMaximumSizes;

    /**
     * Arguments follow SizeCategory order from VGA through ULTRA_MAXIMUM. Swapping two maps or two
     * sizes still compiles but assigns the sizes to the wrong categories.
     */
    public SurfaceSizeDefinition(Size vgaSize, Map<Integer, Size> s720pSizes, Size previewSize, Map<Integer, Size> s1440pSizes, Size recordSize, Map<Integer, Size> maximumSizes, Map<Integer, Size> ultraMaximumSizes) {
        this.vgaSize = vgaSize;
        this.s720pSizes = s720pSizes;
        this.previewSize = previewSize;
        this.s1440pSizes = s1440pSizes;
        this.recordSize = recordSize;
        this.maximumSizes = maximumSizes;
        this.ultraMaximumSizes = ultraMaximumSizes;
    }
}
