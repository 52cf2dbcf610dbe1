/*
 * A singleton MessageHandler whose class initialization builds one MessageDispatcher descriptor
 * per route number, 1 through 8. Every descriptor uses MessageClass with MessageMode.DEFAULT.
 * Static initializers run in text order, so INSTANCE is assigned before the descriptors are built.
 * Both steps happen once, on first use of the class, such as reading INSTANCE.
 */
package app.bridge2;

import app.adapter.MessageDispatcher;
import app.handlers.MessageHandler;

public final class RegistrarOfEight implements MessageHandler {
    /**
     * The class has no instance state, so this one object serves every caller.
     */
    public static final RegistrarOfEight INSTANCE = new RegistrarOfEight();

    // Builds the descriptors for fields 1 to 8.
    static {
        MessageDispatcher.buildDescriptor(MessageDispatcher.propertyMap(MessageClass.class, new MessageRoute(1, MessageMode.DEFAULT)));
        MessageDispatcher.buildDescriptor(MessageDispatcher.propertyMap(MessageClass.class, new MessageRoute(2, MessageMode.DEFAULT)));
        MessageDispatcher.buildDescriptor(MessageDispatcher.propertyMap(MessageClass.class, new MessageRoute(3, MessageMode.DEFAULT)));
        MessageDispatcher.buildDescriptor(MessageDispatcher.propertyMap(MessageClass.class, new MessageRoute(4, MessageMode.DEFAULT)));
        MessageDispatcher.buildDescriptor(MessageDispatcher.propertyMap(MessageClass.class, new MessageRoute(5, MessageMode.DEFAULT)));
        MessageDispatcher.buildDescriptor(MessageDispatcher.propertyMap(MessageClass.class, new MessageRoute(6, MessageMode.DEFAULT)));
        MessageDispatcher.buildDescriptor(MessageDispatcher.propertyMap(MessageClass.class, new MessageRoute(7, MessageMode.DEFAULT)));
        MessageDispatcher.buildDescriptor(MessageDispatcher.propertyMap(MessageClass.class, new MessageRoute(8, MessageMode.DEFAULT)));
    }

    @Override
    public final void handle(Object payload, Object context) {
        // Every payload ends in a throw of the exception MessageDispatcher.castFailure builds from
        // it; context is not read.
        throw MessageDispatcher.castFailure(payload);
    }
}
