/*
 * Receives a raw message buffer and the reply object for answering it.
 */
package messaging;

import java.nio.ByteBuffer;

public interface MessageHandler {
	void onMessage(ByteBuffer message, MessageReply reply);
}
