/*
 * A singleton MessageHandler that builds descriptors for routes 1 to 3, on MessageClass in DEFAULT
 * mode, once at class initialization, after INSTANCE is set.
 */
package app.bridge2;

import app.adapter.MessageDispatcher;
import app.handlers.MessageHandler;

public final class RegistrarOfThree implements MessageHandler {
    public static final RegistrarOfThree INSTANCE = new RegistrarOfThree();

    // Builds the descriptors for fields 1 to 3.
    static {
        MessageDispatcher.buildDescriptor(MessageDispatcher.propertyMap(MessageClass.class, new MessageRoute(1, MessageMode.DEFAULT)));
        MessageDispatcher.buildDescriptor(MessageDispatcher.propertyMap(MessageClass.class, new MessageRoute(2, MessageMode.DEFAULT)));
        MessageDispatcher.buildDescriptor(MessageDispatcher.propertyMap(MessageClass.class, new MessageRoute(3, MessageMode.DEFAULT)));
    }

    @Override
    public final void handle(Object payload, Object context) {
        // Throws the exception castFailure makes from any payload.
        throw MessageDispatcher.castFailure(payload);
    }
}
