package app.adapter;

import java.util.ArrayList;

import messaging.MessageReplyHandler;
import messaging.MethodCall;
import messaging.MethodChannelReply;

/** Handles the mouse-cursor channel (kind 14) or the spell-check channel (kind 18) of value. */
public final class ChannelHandlerBridge implements MessageReplyHandler {
	/**
	 * 14 selects the cursor channel and 18 the spell-check channel; any other kind answers every
	 * call as not implemented.
	 */
	final int kind;
	public final Object value;

	public ChannelHandlerBridge(int kind, Object value) {
		this.kind = kind;
		this.value = value;
	}

	@Override
	public void onMethodCall(MethodCall call, MethodChannelReply result) {
		// Replies true without acting on the call's arguments.
		if (kind == 14 && call.method.equals("activateSystemCursor")) {
			result.success(true);
		} else if (kind == 18 && call.method.equals("SpellCheck.initiateSpellCheck")) {
			// No spell checker runs here, so the text gets no suggestions.
			result.success(new ArrayList());
		} else {
			result.notImplemented();
		}
	}
}
