package app.bridge2;

import static app.camera.SizeCategory.*;
import static org.junit.Assert.assertEquals;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.PreviewUnderExposureQuirk;

import app.camera.ConfigSource;
import app.camera.ImageFormat;
import app.camera.SizeCategory;
import app.camera.StreamSharingMode;
import app.camera.StreamUseCase;
import app.camera.SurfaceCombination;
import app.camera.SurfaceConfig;
import app.camera.SurfaceSizeDefinition;
import app.quirks.QuirkRegistry;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Also covers ConfigListBuilder and FrameRateQuirkResolver.
@RunWith(RobolectricTestRunner.class)
public class SurfaceConfigFactoryTest {
    private static final ConfigSource TABLES = ConfigSource.CAPTURE_SESSION_TABLES;
    private static final SurfaceSizeDefinition SIZES = new SurfaceSizeDefinition(new Size(640, 480), Map.of(256, new Size(1280, 720)),
            new Size(1920, 1080), Map.of(256, new Size(1920, 1440)), new Size(3840, 2160), Map.of(256, new Size(4000, 3000)), Map.of(256, new Size(8000, 6000)));

    private static SizeCategory category(int width, int height, int level, ConfigSource source) {
        return SurfaceConfigFactory.resolveConfig(256, new Size(width, height), SIZES, level, source, StreamUseCase.DEFAULT).size();
    }

    @Test
    public void buildConfigsPairsPrivWithJpegAndJpegR() {
        List<SurfaceCombination> configs = ConfigListBuilder.buildConfigs(VGA, RECORD);
        assertEquals(List.of(SurfaceConfig.create(ImageFormat.PRIV, VGA), SurfaceConfig.create(ImageFormat.JPEG_R, RECORD)), List.of(configs.get(1).configs()));
        assertEquals(SurfaceConfig.create(ImageFormat.JPEG, RECORD), configs.get(0).configs()[1]);
    }

    @Test
    public void resolveConfigTakesTheSmallestBoundThatFits() {
        assertEquals(List.of(VGA, PREVIEW, PREVIEW, RECORD, RECORD, MAXIMUM, ULTRA_MAXIMUM, NOT_SUPPORT, ULTRA_MAXIMUM),
                List.of(category(640, 480, 3, TABLES), category(641, 480, 3, TABLES), category(1920, 1080, 3, TABLES), category(1921, 1080, 3, TABLES),
                        category(3840, 2160, 3, TABLES), category(4000, 3000, 3, TABLES), category(4001, 3000, 3, TABLES), category(8001, 6000, 3, TABLES), category(4000, 3000, 2, TABLES)));
    }

    @Test
    public void resolveConfigLevelOneAndFeatureTable() {
        ConfigSource table = ConfigSource.FEATURE_COMBINATION_TABLE;
        assertEquals(List.of(S720P_16_9, S1440P_4_3, NOT_SUPPORT, S720P_16_9, NOT_SUPPORT, MAXIMUM, NOT_SUPPORT),
                List.of(category(1280, 720, 1, TABLES), category(1281, 720, 1, TABLES), category(1921, 1440, 1, TABLES),
                        category(1280, 720, 3, table), category(720, 1280, 3, table), category(4000, 3000, 3, table), category(640, 480, 3, table)));
    }

    @Test
    public void resolveConfigMapsFormatsAndFallsBackToPriv() {
        assertEquals(ImageFormat.JPEG, SurfaceConfigFactory.resolveConfig(256, new Size(1, 1), SIZES, 3, TABLES, StreamUseCase.DEFAULT).type());
        assertEquals(SurfaceConfig.create(ImageFormat.PRIV, VGA), SurfaceConfigFactory.resolveConfig(35, new Size(1, 1), SIZES, 3, TABLES, StreamUseCase.DEFAULT));
    }

    @Test
    public void selectQuirkLimit() {
        assertEquals(List.of(3, 5, 1, 1), List.of(FrameRateQuirkResolver.selectQuirkLimit(StreamSharingMode.VIDEO_CAPTURE, 1),
                FrameRateQuirkResolver.selectQuirkLimit(StreamSharingMode.IMAGE_CAPTURE, 2), FrameRateQuirkResolver.selectQuirkLimit(StreamSharingMode.IMAGE_CAPTURE, 3),
                FrameRateQuirkResolver.selectQuirkLimit(StreamSharingMode.STREAM_SHARING, 2)));
        QuirkRegistry.quirks.put(PreviewUnderExposureQuirk.class, new PreviewUnderExposureQuirk());
        try {
            assertEquals(1, FrameRateQuirkResolver.selectQuirkLimit(StreamSharingMode.VIDEO_CAPTURE, 1));
        } finally {
            QuirkRegistry.quirks.clear();
        }
    }
}
