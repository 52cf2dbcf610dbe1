/*
 * Holds one SensitiveContentController, set once at construction and exposed as a public field.
 */
package app.adapter;

import sensitivecontent.SensitiveContentController;

public final class SensitiveContentHandler {
	public final SensitiveContentController controller;

	public SensitiveContentHandler(SensitiveContentController controller) {
		this.controller = controller;
	}
}
