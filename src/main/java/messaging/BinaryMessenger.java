/*
 * Messenger contract: create task queues, send with or without a reply callback, and set channel
 * handlers that can be bound to a task queue.
 */
package messaging;

import java.nio.ByteBuffer;

import taskqueue.ResultFuture;

public interface BinaryMessenger {
	ResultFuture makeBackgroundTaskQueue(MessageData options);

	/**
	 * The short forms pass null for the reply callback or the task queue.
	 */
	default void send(String channel, ByteBuffer message) {
		send(channel, message, null);
	}

	void send(String channel, ByteBuffer message, MessageReply callback);

	default void setMessageHandler(String channel, MessageHandler handler) {
		setMessageHandler(channel, handler, null);
	}

	void setMessageHandler(String channel, MessageHandler handler, ResultFuture taskQueue);
}
