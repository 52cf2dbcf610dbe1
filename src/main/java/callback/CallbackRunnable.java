package callback;

import android.content.Intent;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.concurrent.CountDownLatch;

/* Hands a background message to Dart on the main thread; the latch counts down once Dart is done. */
public final class CallbackRunnable implements Runnable {
    private final Intent intent;
    private final CountDownLatch latch;

    public CallbackRunnable(Intent intent, CountDownLatch latch) {
        this.intent = intent;
        this.latch = latch;
    }

    @Override
    public void run() {
        FlutterFirebaseMessagingBackgroundService.g0.o(intent, latch);
    }
}
