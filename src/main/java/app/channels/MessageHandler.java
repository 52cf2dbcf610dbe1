/*
 * Receives a decoded channel message and the MessageReply used to answer it.
 */
package app.channels;

import app.messages.MessageReply;

public interface MessageHandler {
	void handleMessage(Object message, MessageReply reply);
}
