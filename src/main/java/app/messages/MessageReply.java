/*
 * A single-method callback through which a handler sends its reply object back.
 */
package app.messages;

public interface MessageReply {
	void send(Object reply);
}
