package analytics;

/**
 * A named setting with a default; the name is the key into ConfigHelper.values.
 */
public final class FeatureFlag<T> {
    public final String name;
    private final T defaultValue;

    public FeatureFlag(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    // The given value wins when there is one; else the default.
    public T get(T value) {
        return value != null ? value : defaultValue;
    }
}
