package app.camera.config;

// A key a config is looked up by.
public interface ConfigKey {
}
