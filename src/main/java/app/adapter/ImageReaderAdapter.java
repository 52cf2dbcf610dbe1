/*
 * Adapts an Android ImageReader to the ValueConsumer interface by passing each query straight to
 * the reader and wrapping acquired images in ImageFrame.
 */
package app.adapter;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import camera.ImageListener;
import camera.ValueConsumer;

import java.util.concurrent.Executor;

public final class ImageReaderAdapter implements ValueConsumer {
	private final ImageReader reader;

	public ImageReaderAdapter(ImageReader reader) {
		this.reader = reader;
	}

	private static ImageFrame frame(Image image) {
		// The reader returns null when no image is queued, and that null is passed on rather than
		// wrapped in an empty frame.
		return image == null ? null : new ImageFrame(image);
	}

	@Override
	public ImageFrame acquireLatestImage() {
		return frame(reader.acquireLatestImage());
	}

	@Override
	public ImageFrame acquireNextImage() {
		return frame(reader.acquireNextImage());
	}

	@Override
	public void close() {
		reader.close();
	}

	@Override
	public int getHeight() {
		return reader.getHeight();
	}

	@Override
	public int getWidth() {
		return reader.getWidth();
	}

	@Override
	public int getImageFormat() {
		return reader.getImageFormat();
	}

	@Override
	public int getMaxImages() {
		return reader.getMaxImages();
	}

	@Override
	public Surface getSurface() {
		return reader.getSurface();
	}

	@Override
	public void setOnImageAvailableListener(ImageListener listener, Executor executor) {
		// The reader's callback is posted on the main looper and then handed to the given
		// executor. The listener receives this adapter rather than the raw ImageReader, so it
		// acquires wrapped frames.
		reader.setOnImageAvailableListener(r -> executor.execute(() -> listener.onFrame(this)),
				new Handler(Looper.getMainLooper()));
	}

	@Override
	public void clearOnImageAvailableListener() {
		// Passing a null listener removes the one set on the reader.
		reader.setOnImageAvailableListener(null, null);
	}
}
