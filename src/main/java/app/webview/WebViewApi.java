package app.webview;

import app.provider.InstanceManager;

// ClientCertRequestCallback carries out its methods.
public class WebViewApi {
	/**
	 * Instances looked up by identifier; the callbacks reach them through this field.
	 */
	public final InstanceManager registrar;

	public WebViewApi(InstanceManager registrar) {
		this.registrar = registrar;
	}
}
