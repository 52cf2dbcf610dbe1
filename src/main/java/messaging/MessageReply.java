package messaging;

import java.nio.ByteBuffer;

// Takes the encoded reply to a message; null means no reply.
public interface MessageReply {
	/**
	 * For a sent message this is called at most once, because its id is removed on reply.
	 */
	void reply(ByteBuffer reply);
}
