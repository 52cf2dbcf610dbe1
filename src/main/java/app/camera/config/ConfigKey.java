package app.camera.config;

/** The value a success continuation receives (CallbackAdapter's getTarget). */
public interface ConfigKey {
}
