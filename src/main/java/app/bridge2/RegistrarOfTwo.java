/*
 * A singleton MessageHandler that builds descriptors for routes 1 and 2, on MessageClass in
 * DEFAULT mode, once at class initialization, after INSTANCE is set.
 */
package app.bridge2;

import app.adapter.MessageDispatcher;
import app.handlers.MessageHandler;

public final class RegistrarOfTwo implements MessageHandler {
    public static final RegistrarOfTwo INSTANCE = new RegistrarOfTwo();

    // Builds the descriptors for fields 1 and 2.
    static {
        MessageDispatcher.buildDescriptor(MessageDispatcher.propertyMap(MessageClass.class, new MessageRoute(1, MessageMode.DEFAULT)));
        MessageDispatcher.buildDescriptor(MessageDispatcher.propertyMap(MessageClass.class, new MessageRoute(2, MessageMode.DEFAULT)));
    }

    @Override
    public final void handle(Object payload, Object context) {
        // Throws castFailure's exception for the payload.
        throw MessageDispatcher.castFailure(payload);
    }
}
