/*
 * An enum of two sources: the capture-session tables and the feature-combination table.
 */
package app.camera;

public enum ConfigSource {
    CAPTURE_SESSION_TABLES,
    FEATURE_COMBINATION_TABLE
}
