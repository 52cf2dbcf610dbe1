/*
 * Registers four dispatcher keys while the class initializes, each built from MessageClass and a
 * DEFAULT-mode route numbered 1 to 4. Its singleton handler throws the exception from
 * MessageDispatcher.unsupported for any envelope.
 */
package app.bridge2;

import app.adapter.MessageDispatcher;
import app.messaging.MessageHandler;

public final class ErrorRegistryFourB implements MessageHandler {
    public static final ErrorRegistryFourB INSTANCE = new ErrorRegistryFourB();

    static {
        MessageDispatcher.register(MessageDispatcher.createKey(MessageClass.class, new MessageRoute(1, MessageMode.DEFAULT)));
        MessageDispatcher.register(MessageDispatcher.createKey(MessageClass.class, new MessageRoute(2, MessageMode.DEFAULT)));
        MessageDispatcher.register(MessageDispatcher.createKey(MessageClass.class, new MessageRoute(3, MessageMode.DEFAULT)));
        MessageDispatcher.register(MessageDispatcher.createKey(MessageClass.class, new MessageRoute(4, MessageMode.DEFAULT)));
    }

    @Override
    public void handle(Object envelope, Object context) {
        // Context is never read; every call ends in this throw.
        throw MessageDispatcher.unsupported(envelope);
    }
}
