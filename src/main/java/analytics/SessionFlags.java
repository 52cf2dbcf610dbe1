/*
 * Session and upload flags with defaults, in milliseconds for the long ones. 5000 is 5 seconds, 14
 * and 60 times 86400000 are 14 and 60 days, and 1800000 is 30 minutes. A value in ConfigHelper
 * replaces the default when the flag is read through it.
 */
package analytics;

public final class SessionFlags {
    public static final FeatureFlag<Boolean> USE_ELAPSED_REALTIME = new FeatureFlag<>("use_elapsed_realtime", true);
    public static final FeatureFlag<Boolean> BATCH_UPLOAD = new FeatureFlag<>("batch_upload", true);
    public static final FeatureFlag<Long> UPLOAD_LATENCY = new FeatureFlag<>("upload_latency", 5000L);
    public static final FeatureFlag<Long> UPLOAD_DELAY = new FeatureFlag<>("upload_delay", 5000L);
    public static final FeatureFlag<Long> TRIGGER_URI_MAX_AGE = new FeatureFlag<>("trigger_uri_max_age", 14 * 86400000L);
    public static final FeatureFlag<Long> EVENT_MAX_AGE = new FeatureFlag<>("event_max_age", 60 * 86400000L);
    public static final FeatureFlag<Long> SESSION_TIMEOUT = new FeatureFlag<>("session_timeout", 1800000L);
}
