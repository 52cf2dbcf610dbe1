/*
 * Wraps a camera ConfigView so it can be passed where a CameraCapabilityKey is expected.
 */
package sharing;

import camera.CameraCapabilityKey;
import camera.ConfigView;

public final class CameraConfigHolder implements CameraCapabilityKey {
	public final ConfigView config;

	public CameraConfigHolder(ConfigView config) {
		this.config = config;
	}
}
