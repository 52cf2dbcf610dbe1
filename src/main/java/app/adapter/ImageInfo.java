/*
 * Equality and hash both cover the size, the crop rectangle and the rotation, so two infos match
 * only when all three agree.
 */
package app.adapter;

import android.graphics.Rect;
import android.util.Size;

import java.util.Objects;

/** The resolution of a use case's output, its crop rectangle and rotation. */
public final class ImageInfo {
	private final Size size;
	private final Rect rect;
	private final int rotation;

	public ImageInfo(Size size, Rect rect, int rotation) {
		this.size = size;
		this.rect = rect;
		this.rotation = rotation;
	}

	@Override
	public boolean equals(Object other) {
		// Size and Rect are compared with their own equals, so two infos built from distinct but
		// equal Size and Rect objects count as equal.
		return other instanceof ImageInfo && size.equals(((ImageInfo) other).size) && rect.equals(((ImageInfo) other).rect)
				&& rotation == ((ImageInfo) other).rotation;
	}

	@Override
	public int hashCode() {
		return Objects.hash(size, rect, rotation);
	}

	@Override
	public String toString() {
		return "ImageInfo{size=" + size + ", rect=" + rect + ", rotation=" + rotation + "}";
	}
}
