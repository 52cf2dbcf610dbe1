// Stands in for the Flutter engine: carries platform messages between the messenger and the Dart side.
package io.flutter.embedding.engine;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterJNI {
	public interface PlatformMessageHandler {
		void handleMessageFromDart(String channel, ByteBuffer message, int replyId);

		void handlePlatformMessageResponse(int replyId, ByteBuffer reply);
	}

	// A message to Dart and the id Dart answers it under (0: no answer wanted).
	public static final class Message {
		public final String channel;
		public final ByteBuffer message;
		public final int replyId;

		Message(String channel, ByteBuffer message, int replyId) {
			this.channel = channel;
			this.message = message;
			this.replyId = replyId;
		}
	}

	public final List<Message> sentToDart = Collections.synchronizedList(new ArrayList<>());
	// Replies to Dart's messages by reply id; null is an empty reply.
	public final Map<Integer, ByteBuffer> repliesToDart = Collections.synchronizedMap(new HashMap<>());
	public boolean surfaceControlEnabled;
	private PlatformMessageHandler handler;
	private int nextReplyId = 1;

	public boolean IsSurfaceControlEnabled() {
		return surfaceControlEnabled;
	}

	public void setPlatformMessageHandler(PlatformMessageHandler handler) {
		this.handler = handler;
	}

	public void dispatchPlatformMessage(String channel, ByteBuffer message, int replyId) {
		// Only records the message; the real engine passes it to Dart.
		sentToDart.add(new Message(channel, message, replyId));
	}

	public void invokePlatformMessageResponseCallback(int replyId, ByteBuffer reply) {
		repliesToDart.put(replyId, reply);
	}

	// Dart sends a message; returns the reply id its answer is kept under.
	public int handlePlatformMessage(String channel, ByteBuffer message) {
		int replyId = nextReplyId++;
		handler.handleMessageFromDart(channel, message, replyId);
		return replyId;
	}

	// Dart answers a message it was sent.
	public void handlePlatformMessageResponse(int replyId, ByteBuffer reply) {
		handler.handlePlatformMessageResponse(replyId, reply);
	}
}
