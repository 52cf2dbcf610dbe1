/*
 * Holds the start and last elapsed-realtime readings for a session, plus a main-thread timeout
 * handle.
 */
package analytics;

public class SessionTimer {
    public final SessionHost parent;
    public final TimerHandle timeout = new TimerHandle();
    public long startTime;
    public long lastTime;

    public SessionTimer(SessionHost parent) {
        this.parent = parent;
    }
}
