package app.webview;

import app.provider.InstanceManager;

// CookieManagerCallback carries out its methods.
public class CookieManagerApi {
	/**
	 * The registry that Dart-created instances are added to under Dart's identifier.
	 */
	public final InstanceManager registrar;

	public CookieManagerApi(InstanceManager registrar) {
		this.registrar = registrar;
	}
}
