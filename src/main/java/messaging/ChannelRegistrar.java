/*
 * Binds a method-call handler to one named channel. Each incoming message is decoded into a
 * MethodCall, and the handler answers through an adapter that encodes success and error envelopes
 * with the channel's codec.
 */
package messaging;

import platformchannel.PlatformViewReply;
import taskqueue.ResultFuture;

public class ChannelRegistrar {
	private final BinaryMessenger messenger;
	private final String name;
	private final ChannelCodec codec;
	private final ResultFuture taskQueue;

	public ChannelRegistrar(BinaryMessenger messenger, String name, ChannelCodec codec, ResultFuture taskQueue) {
		this.messenger = messenger;
		this.name = name;
		this.codec = codec;
		this.taskQueue = taskQueue;
	}

	public void setMethodCallHandler(MessageReplyHandler handler) {
		// A null handler unregisters the channel; otherwise the wrapper goes to the messenger
		// together with the task queue.
		messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
			handler.onMethodCall(codec.decodeMethodCall(message), new PlatformViewReply() {
				public void success(Object result) {
					reply.reply(codec.encodeSuccessEnvelope(result));
				}

				public void error(String code, String errorMessage, Object details) {
					reply.reply(codec.encodeErrorEnvelope(code, errorMessage, details));
				}

				public void notImplemented() {
					// notImplemented replies with no bytes rather than an envelope.
					reply.reply(null);
				}
			});
		}, taskQueue);
	}
}
