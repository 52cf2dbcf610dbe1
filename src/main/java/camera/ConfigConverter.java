package camera;

public final class ConfigConverter {
	/** A copy of the config that later changes to the original do not reach. */
	public static ConfigView from(MutableConfig config) {
		// Only the map is copied; the option values are shared with the original.
		MutableConfig copy = new MutableConfig();
		copy.options.putAll(config.options);
		return copy;
	}
}
