/*
 * Captures one event's arguments so that the tracker's dispatchEvent call can run later, wherever
 * this Runnable is executed.
 */
package analytics;

import android.os.Bundle;

import java.util.Objects;

public final class EventDispatchTask implements Runnable {
    public final String name;
    public final String origin;
    public final long timestamp;
    public final long elapsed;
    public final Bundle params;
    public final boolean hasConsent;
    public final boolean isInternal;
    public final boolean isRealtime;
    public final EventTracker owner;

    public EventDispatchTask(EventTracker eventTracker, String name, String origin, long timestamp, long elapsed, Bundle params, boolean hasConsent, boolean isInternal, boolean isRealtime) {
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.elapsed = elapsed;
        this.params = params;
        this.hasConsent = hasConsent;
        this.isInternal = isInternal;
        this.isRealtime = isRealtime;
        // A null tracker fails here with a NullPointerException at construction rather than later
        // inside run.
        Objects.requireNonNull(eventTracker);
        this.owner = eventTracker;
    }

    @Override
    public final void run() {
        // Forwards each captured value in constructor order; params is the same Bundle reference
        // that was passed in, so changes made to it before run are seen.
        this.owner.dispatchEvent(this.name, this.origin, this.timestamp, this.elapsed, this.params, this.hasConsent, this.isInternal, this.isRealtime);
    }
}
