package analytics;

// The measurement service as the session code sees it.
public class SessionController {
    /**
     * Set by MeasurementService's constructor; null before it runs.
     */
    public SessionState state;
    public SessionLogger logger;
    public ConfigHelper config;
    public EventTracker tracker;
    public SessionHost session;

    public static void checkState(SessionState state) {
        MeasurementService.ensureNotNull(state);
    }

    public static void checkLogger(SessionLogger logger) {
        MeasurementService.ensureNotNull(logger);
    }

    public static void checkTracker(EventTracker tracker) {
        MeasurementService.ensureNotNull(tracker);
    }

    public SessionHost getLifecycle() {
        return session;
    }

    // The manifest's setting wins over the stored one.
    public boolean isEnabled() {
        // Without an override, the app is enabled unless the stored disabled flag is set, and that
        // flag defaults to false.
        return config.hasOverride() ? config.enabledOverride : !state.disabled.get();
    }
}
