package callback;

import android.content.Intent;

import app.messaging.tasks.DispatchTask;

import java.util.concurrent.CountDownLatch;

/* Hands a background message to Dart on the main thread (DispatchTask kind 3); the latch counts down once Dart is done. */
public final class CallbackRunnable implements Runnable {
    private final DispatchTask task;

    /**
     * The latch goes to the task, which counts it down, so a caller holding the latch can wait for
     * Dart.
     */
    public CallbackRunnable(Intent intent, CountDownLatch latch) {
        task = new DispatchTask(intent, latch);
    }

    @Override
    public void run() {
        task.run();
    }
}
