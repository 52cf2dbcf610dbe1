/*
 * Handles a decoded method call and answers through a MethodChannelReply.
 */
package messaging;

public interface MessageReplyHandler {
	void onMethodCall(MethodCall call, MethodChannelReply result);
}
