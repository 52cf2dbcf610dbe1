package app.handlers;

// The callback of a call to Dart. Kind 3, JavaScriptChannel.postMessage's, ignores the result.
public final class ReplyHandler {
	public final int kind;

	public ReplyHandler(int kind) {
		this.kind = kind;
	}

	public void onResult(Object result) {
	}
}
