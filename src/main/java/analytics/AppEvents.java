/*
 * Adds error, warn and info channels; verbose is the inherited logChannel itself and logs at
 * VERBOSE.
 */
package analytics;

import android.util.Log;

public final class AppEvents extends SessionLogger {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel warn = new Channel(Log.WARN);
    public final Channel info = new Channel(Log.INFO);
    public final Channel verbose = logChannel;
}
