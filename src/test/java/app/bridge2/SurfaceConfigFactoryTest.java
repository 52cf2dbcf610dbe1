/*
 * Checks three things: how SurfaceConfigFactory.resolveConfig maps a format and size onto a size
 * category from the SIZES bounds, how ConfigListBuilder pairs formats, and which limits
 * FrameRateQuirkResolver picks. category derives the table source from the level. Level 0 reads
 * the feature combination table and every other level reads the capture session tables.
 */
package app.bridge2;

import static app.bridge2.FrameRateQuirkResolver.selectQuirkLimit;
import static app.camera.SizeCategory.*;
import static app.camera.StreamSharingMode.*;
import static org.junit.Assert.assertEquals;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.PreviewUnderExposureQuirk;

import app.camera.*;
import app.quirks.QuirkRegistry;

import java.util.List;
import java.util.Map;

import org.junit.Test;

// Also covers ConfigListBuilder and FrameRateQuirkResolver.
public class SurfaceConfigFactoryTest {
    private static final SurfaceSizeDefinition SIZES = new SurfaceSizeDefinition(new Size(640, 480), Map.of(256, new Size(1280, 720)),
            new Size(1920, 1080), Map.of(256, new Size(1920, 1440)), new Size(3840, 2160), Map.of(256, new Size(4000, 3000)), Map.of(256, new Size(8000, 6000)));

    private static SurfaceConfig resolve(int format, int width, int height, int level, ConfigSource source) {
        return SurfaceConfigFactory.resolveConfig(format, new Size(width, height), SIZES, level, source, StreamUseCase.DEFAULT);
    }

    private static SizeCategory category(int width, int height, int level) {
        return resolve(256, width, height, level, level == 0 ? ConfigSource.FEATURE_COMBINATION_TABLE : ConfigSource.CAPTURE_SESSION_TABLES).size();
    }

    @Test
    public void buildConfigsPairsPrivWithJpegThenJpegR() {
        List<SurfaceCombination> configs = ConfigListBuilder.buildConfigs(VGA, RECORD);
        assertEquals(List.of(SurfaceConfig.create(ImageFormat.PRIV, VGA), SurfaceConfig.create(ImageFormat.JPEG_R, RECORD)), List.of(configs.get(1).configs()));
        assertEquals(ImageFormat.JPEG, configs.get(0).configs()[1].type());
    }

    @Test
    public void resolveConfigTakesTheSmallestBoundThatFits() {
        // At level 3, 641x480 overshoots VGA and lands in PREVIEW, 1921x1080 lands in RECORD, and
        // 4001x3000 lands in ULTRA_MAXIMUM. 8001x6000 exceeds every bound and gives NOT_SUPPORT.
        // The same 4000x3000 is MAXIMUM at level 3 but ULTRA_MAXIMUM at level 2, so the level
        // changes which bounds apply.
        assertEquals(List.of(VGA, PREVIEW, RECORD, MAXIMUM, ULTRA_MAXIMUM, NOT_SUPPORT, ULTRA_MAXIMUM), List.of(category(640, 480, 3), category(641, 480, 3),
                category(1921, 1080, 3), category(4000, 3000, 3), category(4001, 3000, 3), category(8001, 6000, 3), category(4000, 3000, 2)));
        // Level 1 uses the 720p and 1440p buckets instead: 1281x720 moves up to S1440P_4_3, and
        // 1921x1440 fits none of them.
        assertEquals(List.of(S720P_16_9, S1440P_4_3, NOT_SUPPORT), List.of(category(1280, 720, 1), category(1281, 720, 1), category(1921, 1440, 1)));
        // Level 0 here reads the feature table, which wants exact sizes.
        assertEquals(List.of(S720P_16_9, NOT_SUPPORT, MAXIMUM), List.of(category(1280, 720, 0), category(720, 1280, 0), category(4000, 3000, 0)));
        // Format 35 at 1x1 comes back as a PRIV config at VGA, not as a config typed 35.
        assertEquals(SurfaceConfig.create(ImageFormat.PRIV, VGA), resolve(35, 1, 1, 3, ConfigSource.CAPTURE_SESSION_TABLES));
    }

    @Test
    public void selectQuirkLimitAnswers() {
        // With no quirk registered, video capture gets 3, image capture gets 5 or 1 depending on
        // the second argument, and stream sharing gets 1.
        assertEquals(List.of(3, 5, 1, 1), List.of(selectQuirkLimit(VIDEO_CAPTURE, 1), selectQuirkLimit(IMAGE_CAPTURE, 2), selectQuirkLimit(IMAGE_CAPTURE, 3), selectQuirkLimit(STREAM_SHARING, 2)));
        // Registering the quirk lowers the video-capture limit from 3 to 1. Clearing afterwards
        // keeps the static registry from leaking into other tests.
        QuirkRegistry.quirks.put(PreviewUnderExposureQuirk.class, new PreviewUnderExposureQuirk());
        assertEquals(1, selectQuirkLimit(VIDEO_CAPTURE, 1));
        QuirkRegistry.quirks.clear();
    }
}
