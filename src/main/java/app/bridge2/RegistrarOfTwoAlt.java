/*
 * A singleton MessageHandler that builds descriptors for routes 1 and 2, on MessageClass in
 * DEFAULT mode, once when the class initializes, right after INSTANCE is assigned.
 */
package app.bridge2;

import app.adapter.MessageDispatcher;
import app.handlers.MessageHandler;

public final class RegistrarOfTwoAlt implements MessageHandler {
    public static final RegistrarOfTwoAlt INSTANCE = new RegistrarOfTwoAlt();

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
