/*
 * Read-only view of a config that returns an option's value or a given fallback.
 */
package camera;

public interface ConfigView {
	Object retrieveOption(ConfigOption option, Object valueIfMissing);
}
