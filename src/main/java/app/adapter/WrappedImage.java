package app.adapter;

import android.util.Size;

import imaging.ImageInfoHolder;

/** An image that reports its own size and info in place of the wrapped frame's. */
public final class WrappedImage extends ImageFrame {
	private final Size size;
	private final ImageInfoHolder info;

	public WrappedImage(ImageFrame frame, Size size, ImageInfoHolder info) {
		// Shares the frame's image, so closing either object closes the same underlying image.
		super(frame.image);
		this.size = size;
		this.info = info;
	}

	@Override
	public int getWidth() {
		// Width and height come from the given size, which may differ from the image's own.
		return size.getWidth();
	}

	@Override
	public int getHeight() {
		return size.getHeight();
	}

	@Override
	public ImageInfoHolder getImageInfo() {
		return info;
	}
}
