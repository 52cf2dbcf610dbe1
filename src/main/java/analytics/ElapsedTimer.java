/*
 * Sums engagement time between elapsed-realtime readings.
 */
package analytics;

public final class ElapsedTimer extends SessionTimer {
    public final TimerHandle pendingTask = new TimerHandle();
    // Engagement time recorded so far, in milliseconds.
    public long engagedTime;

    public ElapsedTimer(SessionHost parent) {
        super(parent);
    }

    /**
     * Adds the gap since the last reading: with lastTime 1000, a reading of 1500 adds 500 and
     * moves lastTime to 1500.
     */
    public void record(long elapsedRealtime, boolean force, boolean background) {
        engagedTime += elapsedRealtime - lastTime;
        lastTime = elapsedRealtime;
    }
}
