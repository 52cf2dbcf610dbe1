/*
 * Backoff flags in milliseconds: 900000 is 15 minutes and 21600000 is 6 hours.
 */
package analytics;

public final class Config {
    public static final FeatureFlag<Long> initialBackoff = new FeatureFlag<>("initial_backoff", 900000L);
    public static final FeatureFlag<Long> maxBackoff = new FeatureFlag<>("max_backoff", 21600000L);
}
