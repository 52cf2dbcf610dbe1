/*
 * Describes one surface by its format, size category and stream use case, alongside lookup tables
 * for formats and for feature-combination sizes.
 */
package app.camera;

import java.util.List;
import java.util.Map;

public record SurfaceConfig(ImageFormat type, SizeCategory size, StreamUseCase streamUseCase) {
    // android.graphics.ImageFormat values: PRIVATE, JPEG, JPEG_R.
    public static final Map<Integer, ImageFormat> typesByFormat = Map.of(android.graphics.ImageFormat.PRIVATE, ImageFormat.PRIV, android.graphics.ImageFormat.JPEG, ImageFormat.JPEG, android.graphics.ImageFormat.JPEG_R, ImageFormat.JPEG_R);
    /**
     * These are exactly the two SizeCategory values that carry a fixed, non-null size.
     */
    public static final List<SizeCategory> featureCombinationSizes = List.of(SizeCategory.S720P_16_9, SizeCategory.S1440P_4_3);

    public static SurfaceConfig create(ImageFormat type, SizeCategory size) {
        return new SurfaceConfig(type, size, StreamUseCase.DEFAULT);
    }
}
