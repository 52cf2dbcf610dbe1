/*
 * setZoom stores a ratio and reason, restamps the change time from the elapsed-realtime clock,
 * which does not jump when the wall clock is changed, and only then runs its optional callback, so
 * the callback already sees the new values. idleMillis measures from that stamp.
 */
package scanner;

import android.os.SystemClock;

import logging.Logger;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/* Keeps the scanner's zoom ratio and when it last changed. */
public final class ZoomController {
    public static final Logger LOG = new Logger("ZoomController");

    public static final class Config {
        public final long resetDelay;

        public Config(long resetDelay) {
            this.resetDelay = resetDelay;
        }
    }

    public final Object lock = new Object();
    public final AtomicBoolean closing = new AtomicBoolean();
    public final Config config;
    public int state;
    public Future zoomFuture;
    public float zoomRatio = 1.0f;
    public ZoomReason reason;
    /**
     * Stamped at construction, so idleMillis counts from creation until the first setZoom.
     */
    private long changedAt = SystemClock.elapsedRealtime();

    public ZoomController(Config config) {
        this.config = config;
    }

    public long idleMillis() {
        return SystemClock.elapsedRealtime() - changedAt;
    }

    public void setZoom(float ratio, ZoomReason reason, Runnable done) {
        zoomRatio = ratio;
        this.reason = reason;
        changedAt = SystemClock.elapsedRealtime();
        if (done != null) {
            done.run();
        }
    }
}
