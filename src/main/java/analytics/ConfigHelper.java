package analytics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ConfigHelper {
    // Flag values by flag name; a flag without one gives its default.
    public final Map<String, Object> values = new HashMap<>();
    // Packages whose batch uploads go out at once.
    public final Set<String> uploadSettings = new HashSet<>();
    // Set when the manifest fixes the enabled state.
    public Boolean enabledOverride;
    public boolean restricted;
    public ClientProvider clientProvider;

    public boolean hasOverride() {
        return enabledOverride != null;
    }

    public boolean isRestricted() {
        return restricted;
    }

    /**
     * packageName plays no part. The value is looked up by flag name, and a stored value of
     * another type throws ClassCastException.
     */
    public boolean isEnabled(String packageName, FeatureFlag<Boolean> flag) {
        return flag.get((Boolean) values.get(flag.name));
    }

    public boolean isFlagEnabled(String packageName, FeatureFlag<Boolean> flag) {
        return isEnabled(packageName, flag);
    }

    /**
     * A missing flag gives its default; a stored non-Long throws ClassCastException.
     */
    public long getLong(String packageName, FeatureFlag<Long> flag) {
        return flag.get((Long) values.get(flag.name));
    }
}
