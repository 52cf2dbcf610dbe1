/*
 * A task that adds one trigger_uris row for this app's package with the current wall-clock time.
 * It writes straight through the service's database and makes no worker-thread check.
 */
package analytics;

import android.content.ContentValues;

// Registers the app's trigger uri with the current time.
public final class EventRunnable implements Runnable {
    public final EventTracker tracker;

    public EventRunnable(EventTracker tracker, int kind) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        ContentValues row = new ContentValues();
        row.put("uri", "android-app://" + tracker.service.context.getPackageName());
        row.put("timestamp_millis", System.currentTimeMillis());
        tracker.service.storage().database().insert("trigger_uris", null, row);
    }
}
