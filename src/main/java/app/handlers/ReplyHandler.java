package app.handlers;

// The callback of a call to Dart. Kind 3, JavaScriptChannel.postMessage's, ignores the result.
public final class ReplyHandler {
	public ReplyHandler(int kind) {
	}

	/**
	 * Ignores the result for every kind; the kind is not stored.
	 */
	public void onResult(Object result) {
	}
}
