/*
 * Writes messages to the Android log under the tag from getLogTag, with one Channel per priority.
 */
package analytics;

import android.util.Log;

public class SessionLogger {
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel logChannel = new Channel(Log.VERBOSE);

    public String getLogTag() {
        return "FA";
    }

    /**
     * An inner class, so a subclass that overrides getLogTag changes the tag of every channel.
     */
    public final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, getLogTag(), message);
        }

        /**
         * Appends the value after a colon: a value of 3 with "Events handed to the service" logs
         * "Events handed to the service: 3".
         */
        public void logValue(Object value, String message) {
            log(message + ": " + value);
        }

        public void logArg(Object value, String message) {
            logValue(value, message);
        }

        public void logArgs(Object first, Object second, String message) {
            log(message + ": " + first + ", " + second);
        }
    }
}
