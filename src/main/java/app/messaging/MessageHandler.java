/*
 * A single-method handler that takes an envelope object and a context object.
 */
package app.messaging;

public interface MessageHandler {
    void handle(Object envelope, Object context);
}
