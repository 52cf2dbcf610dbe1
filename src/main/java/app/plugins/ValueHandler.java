/*
 * A single-method callback that consumes one Object and returns nothing.
 */
package app.plugins;

public interface ValueHandler {
    void handle(Object data);
}
