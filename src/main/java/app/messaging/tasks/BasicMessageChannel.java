package app.messaging.tasks;

import android.util.Log;

import app.channels.MessageHandler;
import app.channels.Reply;
import app.messaging.MessageCodec;

import messaging.BinaryMessenger;
import taskqueue.ResultFuture;

// A channel of single messages in the given codec.
public class BasicMessageChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec codec;
    private final ResultFuture taskQueue;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, ResultFuture taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void setMessageHandler(MessageHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            try {
                handler.handleMessage(codec.decodeMessage(message), result -> reply.reply(codec.encodeMessage(result)));
            } catch (RuntimeException e) {
                Log.e("BasicMessageChannel#" + name, "Failed to handle message", e);
                reply.reply(null);
            }
        }, taskQueue);
    }

    public void send(Object message, Reply callback) {
        messenger.send(name, codec.encodeMessage(message),
                callback == null ? null : reply -> callback.onRemoveReference(codec.decodeMessage(reply)));
    }
}
