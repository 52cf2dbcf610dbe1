/*
 * Keeps the service's stored values in a private SharedPreferences file named analytics. Each
 * value goes through a small wrapper bound to one key: TimeSource for longs, Text for strings and
 * Flag for booleans. Every get reads the preferences again, and every set writes with apply.
 * Session expiry is decided from the stored last session time and timeout.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;

// The measurement service's stored values.
public final class SessionState extends Component {
    public final SharedPreferences prefs;
    public final TimeSource sessionTimeout, resetTime, lastTimestamp, lastDuration, lastCount, lastSessionTime, sessionId;
    public final Text cachedText, pendingText, savedData, referrer;
    public final Flag backgrounded, startNewSession, disabled;

    public SessionState(MeasurementService service) {
        super(service);
        prefs = service.context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
        // The timeout default is the flag's built-in 30 minutes, because no value is passed to
        // get.
        sessionTimeout = new TimeSource(prefs, "session_timeout", SessionFlags.SESSION_TIMEOUT.get(null));
        resetTime = new TimeSource(prefs, "reset_time", 0);
        lastTimestamp = new TimeSource(prefs, "last_timestamp", 0);
        lastDuration = new TimeSource(prefs, "last_duration", 0);
        lastCount = new TimeSource(prefs, "last_count", 0);
        lastSessionTime = new TimeSource(prefs, "last_session_time", 0);
        sessionId = new TimeSource(prefs, "session_id", 0);
        cachedText = new Text("cached_text");
        pendingText = new Text("pending_text");
        savedData = new Text("saved_data");
        referrer = new Text("referrer");
        backgrounded = new Flag("backgrounded");
        startNewSession = new Flag("start_new_session");
        disabled = new Flag("disabled");
    }

    public boolean isSessionExpired(long timeMillis) {
        // The comparison is strictly greater: with lastSessionTime 1,000,000 and the 1,800,000
        // timeout, 2,800,000 is not expired and 2,800,001 is.
        return timeMillis - lastSessionTime.get() > sessionTimeout.get();
    }

    public void storeDisabled(boolean value) {
        disabled.set(value);
    }

    public final class Text {
        private final String key;

        Text(String key) {
            this.key = key;
        }

        public String get() {
            // Returns null when the key was never written.
            return prefs.getString(key, null);
        }

        public String getString() {
            return get();
        }

        public void setString(String value) {
            prefs.edit().putString(key, value).apply();
        }

        public void write(String value) {
            setString(value);
        }
    }

    public final class Flag {
        private final String key;

        Flag(String key) {
            this.key = key;
        }

        public boolean get() {
            // A key that was never written reads as false, so disabled starts off false.
            return prefs.getBoolean(key, false);
        }

        public void set(boolean value) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
