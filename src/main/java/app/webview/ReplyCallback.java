/*
 * Holds the InstanceManagerApi it was constructed with in a public final field.
 */
package app.webview;

public class ReplyCallback {
	public final InstanceManagerApi api;

	public ReplyCallback(InstanceManagerApi api) {
		this.api = api;
	}
}
