/*
 * Converts exceptions into the three-element list that a pigeon error reply carries.
 */
package app.webview;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class PigeonError extends RuntimeException {
	public final String code;
	public final Object details;

	public PigeonError(String code, String message, Object details) {
		super(message);
		this.code = code;
		this.details = details;
	}

	// The pigeon error reply: [code, message, details].
	public static List<Object> wrapError(Throwable error) {
		// A PigeonError keeps its own code, message and details; any other Throwable yields its
		// simple class name, its toString, and a cause-plus-stack-trace string.
		if (error instanceof PigeonError) {
			PigeonError pigeonError = (PigeonError) error;
			return Arrays.asList(pigeonError.code, pigeonError.getMessage(), pigeonError.details);
		}
		return Arrays.asList(error.getClass().getSimpleName(), error.toString(),
				"Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
	}
}
