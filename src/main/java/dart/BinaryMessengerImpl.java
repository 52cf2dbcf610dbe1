/*
 * Passes messages between Java and Dart through FlutterJNI, installing itself as JNI's message
 * handler when built. A send that wants a reply gets an id kept in pendingReplies until
 * handlePlatformMessageResponse removes and invokes it; a send without a callback uses id 0. An
 * incoming message goes to its channel's handler, which may be moved onto a task queue's thread.
 * With no handler, or when the handler throws a RuntimeException, Dart is answered with null. Both
 * maps are guarded by this object's monitor, and handlers and reply callbacks run outside it.
 */
package dart;

import android.util.Log;

import app.channel.MessageSender;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import messaging.MessageData;
import messaging.MessageHandler;
import messaging.MessageReply;
import taskqueue.ResultFuture;

public class BinaryMessengerImpl implements BinaryMessengerSource, app.messaging.BinaryMessenger, MessageSender,
		FlutterJNI.PlatformMessageHandler {
	private static final class TaskQueue implements ResultFuture {
		/**
		 * One thread per queue, so handlers on the same queue run one at a time in submission
		 * order.
		 */
		final Executor executor = Executors.newSingleThreadExecutor();
	}

	private final FlutterJNI flutterJNI;
	private final HashMap<String, MessageHandler> handlers = new HashMap<>();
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
	public synchronized void send(String channel, ByteBuffer message, MessageReply callback) {
		int replyId = 0;
		if (callback != null) {
			// Ids start at 1 and grow by one per replying send; for example, the first two
			// replying sends get 1 and 2.
			replyId = nextReplyId++;
			pendingReplies.put(replyId, callback);
		}
		flutterJNI.dispatchPlatformMessage(channel, message, replyId);
	}

	// A handler with a task queue runs on the queue's thread, others on the caller's.
	@Override
	public synchronized void setMessageHandler(String channel, MessageHandler handler, ResultFuture taskQueue) {
		if (handler == null) {
			handlers.remove(channel);
		} else {
			// The cast at delivery time assumes the queue came from makeBackgroundTaskQueue.
			handlers.put(channel, taskQueue == null ? handler
					: (message, reply) -> ((TaskQueue) taskQueue).executor.execute(() -> handler.onMessage(message, reply)));
		}
	}

	@Override
	public void handleMessageFromDart(String channel, ByteBuffer message, int replyId) {
		MessageHandler handler;
		synchronized (this) {
			handler = handlers.get(channel);
		}
		if (handler == null) {
			flutterJNI.invokePlatformMessageResponseCallback(replyId, null);
			return;
		}
		try {
			handler.onMessage(message, reply -> flutterJNI.invokePlatformMessageResponseCallback(replyId, reply));
		} catch (RuntimeException e) {
			Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
			flutterJNI.invokePlatformMessageResponseCallback(replyId, null);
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

	// The channels that have a handler, for the start to show.
	public synchronized Set<String> channels() {
		return new TreeSet<>(handlers.keySet());
	}
}
