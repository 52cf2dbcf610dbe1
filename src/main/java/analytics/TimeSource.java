/*
 * Each get reads the preferences again and returns the default when the key is absent. set and
 * setLong write with apply, and get sees the new value at once.
 */
package analytics;

import android.content.SharedPreferences;

// A stored long value.
public final class TimeSource {
    private final SharedPreferences prefs;
    private final String key;
    private final long defaultValue;

    public TimeSource(SharedPreferences prefs, String key, long defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long get() {
        return prefs.getLong(key, defaultValue);
    }

    public void set(long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void setLong(long value) {
        set(value);
    }
}
