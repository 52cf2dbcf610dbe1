/*
 * Callback told which session setup an error belongs to and which SessionError occurred.
 */
package app.session;

public interface SessionErrorListener {
    void onError(SessionSetup setup, SessionError error);
}
