/*
 * Callback that receives the decoded reply to a message sent on a channel.
 */
package app.channels;

public interface Reply {
	void reply(Object reply);
}
