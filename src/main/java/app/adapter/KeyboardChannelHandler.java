package app.adapter;

import java.util.HashMap;

import messaging.MessageReplyHandler;
import messaging.MethodCall;
import messaging.MethodChannelReply;

/**
 * Handles the keyboard channel for its host; as the platform-views channel's state, the host is
 * the platform views' owner instead.
 */
public final class KeyboardChannelHandler implements MessageReplyHandler {
	/**
	 * onMethodCall never reads the host and answers every method the same way.
	 */
	public final Object host;

	public KeyboardChannelHandler(Object host) {
		this.host = host;
	}

	@Override
	public void onMethodCall(MethodCall call, MethodChannelReply result) {
		// No key is held down here, so the pressed-keys map is empty.
		result.success(new HashMap());
	}
}
