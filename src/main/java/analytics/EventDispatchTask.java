package analytics;

import android.os.Bundle;

import java.util.Objects;

/**
 * This captures all event arguments at construction time so the event can be dispatched later on
 * another thread.
 */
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

    public EventDispatchTask(EventTracker eventTracker, String str, String str2, long j, long j2, Bundle bundle, boolean z, boolean z2, boolean z3) {
        this.name = str;
        this.origin = str2;
        this.timestamp = j;
        this.elapsed = j2;
        this.params = bundle;
        this.hasConsent = z;
        this.isInternal = z2;
        this.isRealtime = z3;
        Objects.requireNonNull(eventTracker);
        this.owner = eventTracker;
    }

    /**
     * All fields are forwarded unchanged and in constructor order, so the three boolean flags must
     * keep their positions.
     */
    @Override // java.lang.Runnable
    public final void run() {
        String str = this.name;
        Bundle bundle = this.params;
        boolean z = this.hasConsent;
        boolean z2 = this.isInternal;
        this.owner.dispatchEvent(str, this.origin, this.timestamp, this.elapsed, bundle, z, z2, this.isRealtime);
    }
}
