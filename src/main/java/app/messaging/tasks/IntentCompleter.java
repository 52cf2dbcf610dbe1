package app.messaging.tasks;

import android.content.Intent;

import wakelock.WakeLockHolder;

// Holds the wake lock taken for wakeful intents; completing such an intent releases it once.
public final class IntentCompleter {
    public static final String EXTRA_WAKEFUL = "app.messaging.wakefulintent";
    static final Object lock = new Object();
    public static WakeLockHolder wakeLock;

    public static void complete(Intent intent) {
        // The shared lock keeps checking and clearing the extra atomically across threads.
        synchronized (lock) {
            if (wakeLock != null && intent.getBooleanExtra(EXTRA_WAKEFUL, false)) {
                // Clearing the extra first means completing the same intent twice releases the
                // lock only once. Without a wake lock, nothing happens.
                intent.putExtra(EXTRA_WAKEFUL, false);
                wakeLock.release();
            }
        }
    }
}
