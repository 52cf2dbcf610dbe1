package camera;

/** The key of one option in a config; each option is its own instance. */
public final class ConfigOption {
}
