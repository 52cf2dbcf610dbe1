package analytics;

import android.os.Handler;
import android.os.Looper;

// Tasks posted on its handler run later on the main thread unless cancelled.
public final class TimerHandle {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void cancel() {
        // A null token removes every callback and message on this handler, not just one task.
        handler.removeCallbacksAndMessages(null);
    }
}
