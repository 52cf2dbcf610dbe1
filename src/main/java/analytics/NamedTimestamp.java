/*
 * Pairs a name with the elapsed-realtime reading taken when the object is built.
 */
package analytics;

import android.os.SystemClock;

import java.util.Objects;

public final class NamedTimestamp {
    public final String name;
    public final long startTime;

    public NamedTimestamp(AnalyticsContext context, String name) {
        Objects.requireNonNull(context);
        this.name = name;
        // Throws if the context returns no clock; the reading itself comes from SystemClock.
        context.getClock().getClass();
        this.startTime = SystemClock.elapsedRealtime();
    }
}
