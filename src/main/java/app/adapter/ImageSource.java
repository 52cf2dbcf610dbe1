package app.adapter;

import java.nio.ByteBuffer;

/** One plane of an image's pixel data. */
public interface ImageSource {
	/**
	 * Bytes between the starts of two rows, which may exceed width times pixel stride.
	 */
	int getRowStride();

	int getPixelStride();

	ByteBuffer getBuffer();
}
