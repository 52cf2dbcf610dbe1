// Stands in for the messaging plugin's method channel: only the call that starts the background side.
package io.flutter.plugins.firebase.messaging;

import android.content.Context;

import java.util.Map;

import messaging.BinaryMessenger;
import messaging.ChannelCodec;
import messaging.ChannelRegistrar;
import messaging.MessageReplyHandler;
import messaging.MethodCall;
import messaging.MethodChannelReply;

/**
 * Answers only Messaging#startBackgroundIsolate, storing both callback handles in preferences and
 * starting the background executor on this messenger; other methods get notImplemented.
 */
public final class FlutterFirebaseMessagingPlugin implements MessageReplyHandler {
    private final Context context;
    private final BinaryMessenger messenger;

    public FlutterFirebaseMessagingPlugin(Context context, BinaryMessenger messenger) {
        this.context = context;
        this.messenger = messenger;
        new ChannelRegistrar(messenger, "plugins.flutter.io/firebase_messaging", ChannelCodec.INSTANCE, null).setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannelReply result) {
        if (!call.method.equals("Messaging#startBackgroundIsolate")) {
            result.notImplemented();
            return;
        }
        Map arguments = (Map) call.arguments;
        context.getSharedPreferences("io.flutter.firebase.messaging.callback", 0).edit()
                .putLong("callback_handle", ((Number) arguments.get("pluginCallbackHandle")).longValue())
                .putLong("user_callback_handle", ((Number) arguments.get("userCallbackHandle")).longValue())
                .apply();
        FlutterFirebaseMessagingBackgroundService.backgroundExecutor.start(messenger);
        result.success(null);
    }
}
