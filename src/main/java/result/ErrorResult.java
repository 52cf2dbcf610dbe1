package result;

import android.app.PendingIntent;

/* A failed connection: its status code, an optional resolution and message. */
public final class ErrorResult {
    public final int code;
    public final PendingIntent resolution;
    public final String message;

    /**
     * Stores the three values as given with no checks, so resolution and message may be null.
     */
    public ErrorResult(int code, PendingIntent resolution, String message) {
        this.code = code;
        this.resolution = resolution;
        this.message = message;
    }
}
