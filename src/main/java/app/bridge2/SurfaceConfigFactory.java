/*
 * Turns an image format and a target size into a SurfaceConfig, choosing a size category from the
 * bounds in a SurfaceSizeDefinition. The path depends on camera mode and config source. Mode 1
 * tests two per-format bounds. Other modes test fixed size tiers by area, unless the source is the
 * feature combination table, which needs an exact size match. Whatever category results, including
 * NOT_SUPPORT when nothing fits, goes through create with the mapped format type.
 */
package app.bridge2;

import android.util.Size;

import app.camera.ConfigSource;
import app.camera.ImageFormat;
import app.camera.SizeCategory;
import app.camera.StreamUseCase;
import app.camera.SurfaceConfig;
import app.camera.SurfaceSizeDefinition;
import app.sizing.SizeUtil;

import kotlin.jvm.internal.Intrinsics;

public abstract class SurfaceConfigFactory {
    public static SurfaceConfig create(ImageFormat type, SizeCategory size, StreamUseCase streamUseCase) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(streamUseCase, "streamUseCase");
        // Null arguments are rejected before the SurfaceConfig is built.
        return new SurfaceConfig(type, size, streamUseCase);
    }

    public static SurfaceConfig resolveConfig(int imageFormat, Size targetSize, SurfaceSizeDefinition surfaceSizeDefinition, int cameraMode, ConfigSource configSource, StreamUseCase streamUseCase) {
        Intrinsics.checkNotNullParameter(targetSize, "size");
        Intrinsics.checkNotNullParameter(surfaceSizeDefinition, "surfaceSizeDefinition");
        Intrinsics.checkNotNullParameter(configSource, "configSource");
        Intrinsics.checkNotNullParameter(streamUseCase, "streamUseCase");
        // A format missing from typesByFormat falls back to PRIV, but the raw imageFormat is still
        // used for the per-format size lookups below.
        ImageFormat type = SurfaceConfig.typesByFormat.get(imageFormat);
        if (type == null) {
            type = ImageFormat.PRIV;
        }
        SizeCategory sizeCategory = SizeCategory.NOT_SUPPORT;
        // Bounds are compared by pixel area, not by width and height separately. For example, a
        // 1080x1920 portrait target has the same area as 1920x1080.
        int area = targetSize.getWidth() * targetSize.getHeight();
        // Mode 1 uses only the per-format 720p and 1440p bounds. The smaller bound is tested
        // first, so the tightest fit wins.
        if (cameraMode == 1) {
            // Mode 1 ignores the config source. An area above the 1440p bound leaves the category
            // at NOT_SUPPORT.
            if (area <= SizeUtil.getArea(surfaceSizeDefinition.s720pSizes.get(Integer.valueOf(imageFormat)))) {
                sizeCategory = SizeCategory.S720P_16_9;
            } else if (area <= SizeUtil.getArea(surfaceSizeDefinition.s1440pSizes.get(Integer.valueOf(imageFormat)))) {
                sizeCategory = SizeCategory.S1440P_4_3;
            }
        } else {
            if (configSource != ConfigSource.FEATURE_COMBINATION_TABLE) {
                // Tiers are tested smallest first. For example, with vgaSize 640x480 (area 307200)
                // and previewSize 1920x1080 (area 2073600), a 1280x720 target (area 921600) misses
                // VGA and lands in PREVIEW.
                if (area <= SizeUtil.getArea(surfaceSizeDefinition.vgaSize)) {
                    sizeCategory = SizeCategory.VGA;
                } else if (area <= SizeUtil.getArea(surfaceSizeDefinition.previewSize)) {
                    sizeCategory = SizeCategory.PREVIEW;
                } else if (area <= SizeUtil.getArea(surfaceSizeDefinition.recordSize)) {
                    sizeCategory = SizeCategory.RECORD;
                } else {
                    Size maximumSize = surfaceSizeDefinition.maximumSizes.get(Integer.valueOf(imageFormat));
                    Size ultraMaximumSize = surfaceSizeDefinition.ultraMaximumSizes.get(Integer.valueOf(imageFormat));
                    // A missing maximum size counts as fitting. Mode 2 never gets MAXIMUM here
                    // and can only reach ULTRA_MAXIMUM.
                    if ((maximumSize == null || area <= (maximumSize.getWidth() * maximumSize.getHeight())) && cameraMode != 2) {
                        sizeCategory = SizeCategory.MAXIMUM;
                    } else if (ultraMaximumSize != null && area <= (ultraMaximumSize.getWidth() * ultraMaximumSize.getHeight())) {
                        sizeCategory = SizeCategory.ULTRA_MAXIMUM;
                    }
                }
            } else {
                Size maximumSize = surfaceSizeDefinition.maximumSizes.get(Integer.valueOf(imageFormat));
                // The first candidate whose size equals the target wins, so the order of
                // featureCombinationSizes decides between candidates of equal size.
                for (SizeCategory candidate : SurfaceConfig.featureCombinationSizes) {
                    if (targetSize.equals(candidate.getSize())) {
                        sizeCategory = candidate;
                        break;
                    }
                }
                // Only an exact match with the per-format maximum size gives MAXIMUM, and a null
                // maximum never matches.
                if (sizeCategory == SizeCategory.NOT_SUPPORT && targetSize.equals(maximumSize)) {
                    sizeCategory = SizeCategory.MAXIMUM;
                }
            }
        }
        return create(type, sizeCategory, streamUseCase);
    }
}
