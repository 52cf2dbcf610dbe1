/*
 * A single-method callback that is told whether a key event was handled.
 */
package app.plugins;

public interface KeyEventResponder {
    void respond(boolean handled);
}
