/*
 * Throws IllegalStateException unless it is called on the thread of the app's main looper.
 */
package app.bridge2;

import android.os.Looper;

public final class ThreadChecks {
    public static void check() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
