package analytics;

// The app went to the background at these times.
public final class BackgroundEvent {
    public final EventTracker tracker;
    public final long elapsedTime;
    public final long timestampMillis;

    /**
     * All three values are fixed here and never change afterwards.
     */
    public BackgroundEvent(EventTracker tracker, long elapsedTime, long timestampMillis) {
        this.tracker = tracker;
        this.elapsedTime = elapsedTime;
        this.timestampMillis = timestampMillis;
    }
}
