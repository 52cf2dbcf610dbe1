package app.webview;

// A JavaScript channel of a web view; Dart knows it by its identifier in the api's registrar.
public class ScriptChannel {
	/**
	 * The api whose registrar holds this channel.
	 */
	public final WebViewApi api;

	public ScriptChannel(WebViewApi api) {
		this.api = api;
	}
}
