/*
 * Holds a reassignable Completer whose set call completes that completer's future.
 */
package app.camera.processing;

import app.concurrent.Completer;

public final class SettableResult {
    public Completer completer;
}
