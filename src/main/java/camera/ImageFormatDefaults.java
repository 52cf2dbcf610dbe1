package camera;

/** The tags an image carries; images from a reader carry none. */
public final class ImageFormatDefaults {
	/**
	 * The one shared instance for images that carry no tags.
	 */
	public static final ImageFormatDefaults EMPTY = new ImageFormatDefaults();
}
