/*
 * A single-method callback handed an error described only by a message string.
 */
package app.plugins;

public interface ErrorHandler {
    void handle(String message);
}
