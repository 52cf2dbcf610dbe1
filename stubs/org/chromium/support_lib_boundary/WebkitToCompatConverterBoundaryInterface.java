// Stands in for the WebView provider's boundary interface that converts webkit objects to compat ones.
package org.chromium.support_lib_boundary;

public interface WebkitToCompatConverterBoundaryInterface {
}
