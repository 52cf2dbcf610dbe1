package camera;

/** Builds a use case's config. */
public interface ConfigKey {
	/**
	 * Gives the config as currently built; getUseCaseConfig gives the finished one.
	 */
	ConfigView getMutableConfig();

	CameraCapabilityKey getUseCaseConfig();
}
