package app.webview;

import app.bridge2.ResultFailureKt;
import app.channels.Reply;
import app.handlers.ReplyHandler;

import java.util.List;

import kotlin.Unit;

// Turns Dart's reply to a void pigeon call (kind 8) into a result for the handler.
public class ReplyAdapter implements Reply {
	private final ReplyHandler handler;

	public ReplyAdapter(int kind, ReplyHandler handler) {
		this.handler = handler;
	}

	// A list of more than one element is an error [code, message, details]; a shorter one is success.
	@Override
	public void reply(Object reply) {
		// A reply that is not a list means Dart could not be reached on the channel.
		if (!(reply instanceof List)) {
			handler.onResult(ResultFailureKt.failure(new PigeonError("channel-error",
					"Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage'.", "")));
		} else if (((List) reply).size() > 1) {
			// An error reply holds code, message and details at indices 0 to 2.
			List list = (List) reply;
			handler.onResult(ResultFailureKt.failure(new PigeonError((String) list.get(0), (String) list.get(1), list.get(2))));
		} else {
			// A void call's success carries no value, so Unit stands in its place.
			handler.onResult(Unit.INSTANCE);
		}
	}
}
