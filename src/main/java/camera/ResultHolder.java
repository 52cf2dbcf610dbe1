package camera;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/** Gives the WebView provider's converter. */
public interface ResultHolder {
	/**
	 * Converts platform WebView objects to their compat boundary forms.
	 */
	WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
