/*
 * Config option keys, compared by identity, for a use case's target class and target name.
 */
package imaging;

import camera.ConfigOption;

public final class UseCaseKeys {
	public static final ConfigOption TARGET_CLASS = new ConfigOption();
	public static final ConfigOption TARGET_NAME = new ConfigOption();
}
