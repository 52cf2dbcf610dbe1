/*
 * Names the session errors a listener receives; the only one asks for a surface reset.
 */
package app.session;

public enum SessionError {
    SESSION_ERROR_SURFACE_NEEDS_RESET
}
