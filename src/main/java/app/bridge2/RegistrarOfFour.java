/*
 * A singleton MessageHandler that builds MessageDispatcher descriptors for routes 1 through 4, on
 * MessageClass in DEFAULT mode, when the class is first initialized. This happens after INSTANCE
 * is assigned.
 */
package app.bridge2;

import app.adapter.MessageDispatcher;
import app.handlers.MessageHandler;

public final class RegistrarOfFour implements MessageHandler {
    public static final RegistrarOfFour INSTANCE = new RegistrarOfFour();

    // Builds the descriptors for fields 1 to 4.
    static {
        MessageDispatcher.buildDescriptor(MessageDispatcher.propertyMap(MessageClass.class, new MessageRoute(1, MessageMode.DEFAULT)));
        MessageDispatcher.buildDescriptor(MessageDispatcher.propertyMap(MessageClass.class, new MessageRoute(2, MessageMode.DEFAULT)));
        MessageDispatcher.buildDescriptor(MessageDispatcher.propertyMap(MessageClass.class, new MessageRoute(3, MessageMode.DEFAULT)));
        MessageDispatcher.buildDescriptor(MessageDispatcher.propertyMap(MessageClass.class, new MessageRoute(4, MessageMode.DEFAULT)));
    }

    @Override
    public final void handle(Object payload, Object context) {
        // Always throws the exception castFailure builds from the payload; context is ignored.
        throw MessageDispatcher.castFailure(payload);
    }
}
