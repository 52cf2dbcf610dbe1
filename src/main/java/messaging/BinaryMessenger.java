package messaging;

import java.nio.ByteBuffer;

import taskqueue.ResultFuture;

public interface BinaryMessenger {
	ResultFuture makeBackgroundTaskQueue(MessageData options);

	void send(String channel, ByteBuffer message);

	void send(String channel, ByteBuffer message, MessageReply callback);

	void setMessageHandler(String channel, MessageHandler handler);

	void setMessageHandler(String channel, MessageHandler handler, ResultFuture taskQueue);
}
