/*
 * Image-reader-style source: it acquires the latest or next frame, reports size, format and buffer
 * count, exposes its Surface, and registers a frame listener on an executor.
 */
package camera;

import android.view.Surface;

import app.adapter.ImageFrame;

import java.util.concurrent.Executor;

public interface ValueConsumer {
	ImageFrame acquireLatestImage();

	ImageFrame acquireNextImage();

	void close();

	int getHeight();

	int getWidth();

	int getImageFormat();

	int getMaxImages();

	Surface getSurface();

	void setOnImageAvailableListener(ImageListener listener, Executor executor);

	void clearOnImageAvailableListener();
}
