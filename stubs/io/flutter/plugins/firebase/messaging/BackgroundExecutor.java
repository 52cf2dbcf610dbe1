// Stands in for the messaging plugin's background executor: hands a message to the Dart background handler.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundExecutor {
    /** Set once the Dart side can take messages. */
    public final AtomicBoolean first = new AtomicBoolean();

    /** Hands the intent's message to Dart; the latch counts down when Dart has replied. */
    public void o(Intent intent, CountDownLatch latch) {
        latch.countDown();
    }
}
