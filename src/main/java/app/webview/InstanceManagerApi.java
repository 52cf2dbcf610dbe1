/*
 * Wraps an InstanceManager registrar in a public final field for callers to reach.
 */
package app.webview;

import app.provider.InstanceManager;

public class InstanceManagerApi {
	public final InstanceManager registrar;

	public InstanceManagerApi(InstanceManager registrar) {
		this.registrar = registrar;
	}
}
