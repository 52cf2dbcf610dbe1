package camera;

/** A use case's finished config. */
public interface CameraCapabilityKey {
	/**
	 * The key under which the stream sharing mode is stored.
	 */
	ConfigOption STREAM_SHARING_MODE = new ConfigOption();
}
