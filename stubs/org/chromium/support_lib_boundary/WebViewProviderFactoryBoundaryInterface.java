// Stands in for the WebView provider's factory boundary interface.
package org.chromium.support_lib_boundary;

public interface WebViewProviderFactoryBoundaryInterface {
	/** An object with the converter's methods, from the provider's own class loader. */
	Object getWebkitToCompatConverter();
}
