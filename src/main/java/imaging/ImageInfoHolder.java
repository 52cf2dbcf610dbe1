/*
 * Exposes the timestamp field of a wrapped SharedImageInfo through a getter.
 */
package imaging;

import sharing.SharedImageInfo;

public final class ImageInfoHolder {
	private final SharedImageInfo info;

	public ImageInfoHolder(SharedImageInfo info) {
		this.info = info;
	}

	public long getTimestamp() {
		return info.timestamp;
	}
}
