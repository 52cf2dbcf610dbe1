package app.adapter;

import android.media.Image;

import camera.ImageFormatDefaults;
import imaging.ImageInfoHolder;
import sharing.SharedImageInfo;

/** An image taken from a reader; closing it hands its buffer back to the reader. */
public class ImageFrame {
	final Image image;

	public ImageFrame(Image image) {
		this.image = image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	public ImageInfoHolder getImageInfo() {
		// Only the timestamp comes from the image; the other info fields are null and the empty
		// format default.
		return new ImageInfoHolder(new SharedImageInfo(null, ImageFormatDefaults.EMPTY, image.getTimestamp()));
	}

	public void close() {
		// After close, the image's data must not be read again.
		image.close();
	}
}
