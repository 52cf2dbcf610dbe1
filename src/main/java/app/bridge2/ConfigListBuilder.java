/*
 * Builds two surface combinations. Both use a PRIV stream at size category from; the first adds a
 * JPEG stream at to, and the second a JPEG_R stream at to.
 */
package app.bridge2;

import app.camera.ImageFormat;
import app.camera.SizeCategory;
import app.camera.SurfaceCombination;
import app.camera.SurfaceConfig;

import java.util.ArrayList;

public abstract class ConfigListBuilder {
    public static ArrayList buildConfigs(SizeCategory from, SizeCategory to) {
        ArrayList configs = new ArrayList();
        configs.add(new SurfaceCombination(new SurfaceConfig[]{SurfaceConfig.create(ImageFormat.PRIV, from), SurfaceConfig.create(ImageFormat.JPEG, to)}));
        configs.add(new SurfaceCombination(new SurfaceConfig[]{SurfaceConfig.create(ImageFormat.PRIV, from), SurfaceConfig.create(ImageFormat.JPEG_R, to)}));
        return configs;
    }
}
