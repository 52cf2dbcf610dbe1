// Stands in for the messaging plugin's background executor: hands a message to the Dart background handler.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import messaging.BinaryMessenger;
import messaging.ChannelCodec;
import messaging.ChannelRegistrar;
import messaging.MethodCall;

public final class BackgroundExecutor {
    /** Set once the Dart side can take messages. */
    public final AtomicBoolean started = new AtomicBoolean();
    private BinaryMessenger messenger;

    /** Listens for the Dart background isolate; once it is up, messages go to it, the queued ones first. */
    public void start(BinaryMessenger messenger) {
        this.messenger = messenger;
        new ChannelRegistrar(messenger, "plugins.flutter.io/firebase_messaging_background", ChannelCodec.INSTANCE, null)
                .setMethodCallHandler((call, result) -> {
                    if (!call.method.equals("MessagingBackground#initialized")) {
                        result.notImplemented();
                        return;
                    }
                    synchronized (FlutterFirebaseMessagingBackgroundService.messagingQueue) {
                        started.set(true);
                        for (Object intent : FlutterFirebaseMessagingBackgroundService.messagingQueue) {
                            executeDartCallbackInBackgroundIsolate((Intent) intent, null);
                        }
                        FlutterFirebaseMessagingBackgroundService.messagingQueue.clear();
                    }
                    result.success(null);
                });
    }

    /** Hands the intent's message to Dart; the latch, if any, counts down when Dart has replied. */
    public void executeDartCallbackInBackgroundIsolate(Intent intent, CountDownLatch latch) {
        Map<String, Object> message = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Every extra goes as its string form; the real plugin sends the message's typed
                // fields and the user callback handle.
                message.put(key, String.valueOf(extras.get(key)));
            }
        }
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("message", message);
        messenger.send("plugins.flutter.io/firebase_messaging_background",
                ChannelCodec.INSTANCE.encodeMethodCall(new MethodCall("MessagingBackground#onMessage", arguments)),
                reply -> {
                    if (latch != null) {
                        latch.countDown();
                    }
                });
    }
}
