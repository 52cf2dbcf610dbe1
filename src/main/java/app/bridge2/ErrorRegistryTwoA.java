/*
 * Registers MessageClass under DEFAULT-mode routes 1 and 2 at class initialization; the singleton
 * handler rejects every envelope by throwing MessageDispatcher.unsupported.
 */
package app.bridge2;

import app.adapter.MessageDispatcher;
import app.messaging.MessageHandler;

public final class ErrorRegistryTwoA implements MessageHandler {
    public static final ErrorRegistryTwoA INSTANCE = new ErrorRegistryTwoA();

    static {
        MessageDispatcher.register(MessageDispatcher.createKey(MessageClass.class, new MessageRoute(1, MessageMode.DEFAULT)));
        MessageDispatcher.register(MessageDispatcher.createKey(MessageClass.class, new MessageRoute(2, MessageMode.DEFAULT)));
    }

    @Override
    public void handle(Object envelope, Object context) {
        throw MessageDispatcher.unsupported(envelope);
    }
}
