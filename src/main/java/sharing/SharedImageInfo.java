/*
 * Carries an image's timestamp; of the constructor's three arguments only the timestamp is kept.
 */
package sharing;

import camera.ImageFormatDefaults;

public final class SharedImageInfo {
	public final long timestamp;

	public SharedImageInfo(Object transform, ImageFormatDefaults tags, long timestamp) {
		this.timestamp = timestamp;
	}
}
