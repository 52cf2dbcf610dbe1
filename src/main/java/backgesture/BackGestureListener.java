package backgesture;

import messaging.MessageReplyHandler;
import messaging.MethodCall;
import messaging.MethodChannelReply;

/** The back-gesture channel only sends to Dart; a call from Dart is answered with null. */
public final class BackGestureListener implements MessageReplyHandler {
	public BackGestureListener(int kind) {
	}

	@Override
	public void onMethodCall(MethodCall call, MethodChannelReply result) {
		// Every call from Dart is answered, so Dart is never left waiting.
		result.success(null);
	}
}
