/*
 * Wraps a map of string keys to analytics values in a final field.
 */
package app.analytics;

import java.util.Map;

public final class AnalyticsMap {
    public final Map<String, Object> values;

    public AnalyticsMap(Map<String, Object> values) {
        this.values = values;
    }
}
