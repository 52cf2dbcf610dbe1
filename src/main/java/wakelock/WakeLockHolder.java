/*
 * The system wake lock is made non-reference-counted, so it behaves as a single on or off switch,
 * and this class keeps its own count under lock. acquire raises the count and takes the lock every
 * time. release turns the lock off only when the count falls from one to zero, and forceRelease
 * zeroes the count and releases whatever the count was.
 */
package wakelock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import app.fragment.DispatchRunnable;

/* A tagged partial wake lock that counts its acquires. */
public final class WakeLockHolder {
    public final Object lock = new Object();
    public final String tag;
    public int count;
    private final PowerManager.WakeLock wakeLock;

    public WakeLockHolder(Context context, String tag) {
        this.tag = tag;
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        wakeLock.setReferenceCounted(false);
    }

    public boolean isHeld() {
        return wakeLock.isHeld();
    }

    /** Acquires the lock; it is force-released after timeoutMillis. */
    public void acquire(long timeoutMillis) {
        synchronized (lock) {
            count++;
            wakeLock.acquire();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(18, this), timeoutMillis);
    }

    public void release() {
        synchronized (lock) {
            // The count > 0 test makes an unmatched release do nothing instead of driving the
            // count negative.
            if (count > 0 && --count == 0) {
                wakeLock.release();
            }
        }
    }

    /** Drops every acquire at once. */
    public void forceRelease() {
        synchronized (lock) {
            count = 0;
            wakeLock.release();
        }
    }
}
