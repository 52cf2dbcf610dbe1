/*
 * debug logs under an instance's fixed tag; warn and error are static and take the tag on each
 * call, and error also passes the throwable.
 */
package logging;

import android.util.Log;

/* Logs under a tag through android.util.Log. */
public final class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
