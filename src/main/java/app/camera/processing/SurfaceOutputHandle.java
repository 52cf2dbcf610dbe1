/*
 * Carries one public, reassignable Completer field named for completing a close.
 */
package app.camera.processing;

import app.concurrent.Completer;

public final class SurfaceOutputHandle {
    public Completer closeCompleter;
}
