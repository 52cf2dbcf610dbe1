/*
 * Binds a channel name and codec to a BinaryMessenger, encoding outgoing values and decoding
 * incoming ones, so handlers and callbacks only see Objects.
 */
package app.messaging.tasks;

import app.channels.MessageHandler;
import app.channels.Reply;
import app.messaging.MessageCodec;

import messaging.BinaryMessenger;
import taskqueue.ResultFuture;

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
		// Null removes the handler. Otherwise incoming bytes are decoded before the handler runs,
		// its result is encoded before replying, and taskQueue passes through to the messenger.
		messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
				handler.handleMessage(codec.decodeMessage(message), result -> reply.reply(codec.encodeMessage(result))), taskQueue);
	}

	public void send(Object message, Reply callback) {
		// With a null callback, no reply decoding is attached.
		messenger.send(name, codec.encodeMessage(message),
				callback == null ? null : reply -> callback.reply(codec.decodeMessage(reply)));
	}
}
