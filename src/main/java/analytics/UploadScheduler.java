package analytics;

import android.os.Handler;
import android.os.Looper;

import app.fragment.DispatchRunnable;

public final class UploadScheduler {
    public final AnalyticsContext context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UploadScheduler(AnalyticsContext context) {
        this.context = context;
    }

    // After the delay the queue is processed on the worker thread.
    public void schedule(long delayMillis) {
        // The wait happens on the main thread, so the worker is never blocked; each call posts its
        // own task.
        handler.postDelayed(() -> context.worker().post(new DispatchRunnable(this, false)), delayMillis);
    }
}
