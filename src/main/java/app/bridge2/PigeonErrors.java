/*
 * Forwards to PigeonError.wrapError and returns the error reply list that it builds.
 */
package app.bridge2;

import app.webview.PigeonError;

import java.util.List;

public final class PigeonErrors {
    public static List<Object> wrapError(Throwable exception) {
        return PigeonError.wrapError(exception);
    }
}
