/*
 * An empty subinterface of app.messaging.MessageHandler that declares no further methods.
 */
package app.handlers;

public interface MessageHandler extends app.messaging.MessageHandler {
}
