/*
 * Registers five dispatcher keys during class initialization, each pairing MessageClass with a
 * DEFAULT-mode route numbered 1 to 5. It also exposes a singleton handler whose handle call always
 * throws the exception that MessageDispatcher.unsupported builds for the envelope.
 */
package app.bridge2;

import app.adapter.MessageDispatcher;
import app.messaging.MessageHandler;

public final class ErrorRegistryFive implements MessageHandler {
    public static final ErrorRegistryFive INSTANCE = new ErrorRegistryFive();

    static {
        // Runs once, on first class initialization, for example when INSTANCE is first read.
        MessageDispatcher.register(MessageDispatcher.createKey(MessageClass.class, new MessageRoute(1, MessageMode.DEFAULT)));
        MessageDispatcher.register(MessageDispatcher.createKey(MessageClass.class, new MessageRoute(2, MessageMode.DEFAULT)));
        MessageDispatcher.register(MessageDispatcher.createKey(MessageClass.class, new MessageRoute(3, MessageMode.DEFAULT)));
        MessageDispatcher.register(MessageDispatcher.createKey(MessageClass.class, new MessageRoute(4, MessageMode.DEFAULT)));
        MessageDispatcher.register(MessageDispatcher.createKey(MessageClass.class, new MessageRoute(5, MessageMode.DEFAULT)));
    }

    @Override
    public void handle(Object envelope, Object context) {
        throw MessageDispatcher.unsupported(envelope);
    }
}
