/*
 * HashMap-backed config whose options can be inserted and read back.
 */
package camera;

import java.util.HashMap;

public class MutableConfig implements ConfigView {
	final HashMap<ConfigOption, Object> options = new HashMap<>();

	@Override
	public Object retrieveOption(ConfigOption option, Object valueIfMissing) {
		// containsKey keeps an option stored as null from yielding the fallback.
		return options.containsKey(option) ? options.get(option) : valueIfMissing;
	}

	public void insertOption(ConfigOption option, Object value) {
		options.put(option, value);
	}
}
