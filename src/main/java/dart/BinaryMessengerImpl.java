package dart;

import android.util.Log;

import app.channel.MessageSender;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import messaging.MessageData;
import messaging.MessageHandler;
import messaging.MessageReply;
import taskqueue.ResultFuture;

// The messenger: one handler per channel for messages from Dart, and pending replies by id for
// messages sent to Dart.
public class BinaryMessengerImpl implements BinaryMessengerSource, app.messaging.BinaryMessenger, MessageSender,
        FlutterJNI.PlatformMessageHandler {
    private static final class TaskQueue implements ResultFuture {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
    }

    private static final class HandlerEntry {
        final MessageHandler handler;
        final TaskQueue taskQueue;

        HandlerEntry(MessageHandler handler, TaskQueue taskQueue) {
            this.handler = handler;
            this.taskQueue = taskQueue;
        }
    }

    private final FlutterJNI flutterJNI;
    private final HashMap<String, HandlerEntry> handlers = new HashMap<>();
    private final HashMap<Integer, MessageReply> pendingReplies = new HashMap<>();
    private int nextReplyId = 1;

    public BinaryMessengerImpl(FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
        flutterJNI.setPlatformMessageHandler(this);
    }

    @Override
    public ResultFuture makeBackgroundTaskQueue(MessageData options) {
        return new TaskQueue();
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public synchronized void send(String channel, ByteBuffer message, MessageReply callback) {
        int replyId = 0;
        if (callback != null) {
            replyId = nextReplyId++;
            pendingReplies.put(replyId, callback);
        }
        flutterJNI.dispatchPlatformMessage(channel, message, replyId);
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        setMessageHandler(channel, handler, null);
    }

    @Override
    public synchronized void setMessageHandler(String channel, MessageHandler handler, ResultFuture taskQueue) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, new HandlerEntry(handler, (TaskQueue) taskQueue));
        }
    }

    @Override
    public void handleMessageFromDart(String channel, ByteBuffer message, int replyId) {
        HandlerEntry entry;
        synchronized (this) {
            entry = handlers.get(channel);
        }
        if (entry == null) {
            flutterJNI.invokePlatformMessageResponseCallback(replyId, null);
            return;
        }
        Runnable task = () -> {
            try {
                entry.handler.onMessage(message, reply -> flutterJNI.invokePlatformMessageResponseCallback(replyId, reply));
            } catch (RuntimeException e) {
                Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
                flutterJNI.invokePlatformMessageResponseCallback(replyId, null);
            }
        };
        if (entry.taskQueue != null) {
            entry.taskQueue.executor.execute(task);
        } else {
            task.run();
        }
    }

    @Override
    public void handlePlatformMessageResponse(int replyId, ByteBuffer reply) {
        MessageReply callback;
        synchronized (this) {
            callback = pendingReplies.remove(replyId);
        }
        if (callback != null) {
            callback.reply(reply);
        }
    }
}
