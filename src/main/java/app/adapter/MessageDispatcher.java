/*
 * Keeps one process-wide list of (type, property) pairs and builds the exceptions raised when a
 * message has no handler or the wrong payload. register adds one pair, and buildDescriptor adds
 * every entry of a map, so a map built by propertyMap adds exactly one pair.
 */
package app.adapter;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageDispatcher {
    // Every (property type, property) pair registered so far, in registration order.
    public static final List<Map.Entry<Class<?>, Object>> registered = new CopyOnWriteArrayList<>();

    /**
     * The entry is immutable, so a pair cannot be changed after it is registered.
     */
    public static Map.Entry<Class<?>, Object> createKey(Class<?> type, Object property) {
        return new AbstractMap.SimpleImmutableEntry<>(type, property);
    }

    public static void register(Map.Entry<Class<?>, Object> key) {
        // The copy-on-write list lets other threads iterate over it while a pair is being added.
        registered.add(key);
    }

    public static Map<Class<?>, Object> propertyMap(Class<?> type, Object property) {
        return Collections.singletonMap(type, property);
    }

    public static void buildDescriptor(Map<Class<?>, Object> properties) {
        registered.addAll(properties.entrySet());
    }

    public static RuntimeException unsupported(Object envelope) {
        return new UnsupportedOperationException("No handler for " + envelope);
    }

    public static RuntimeException castFailure(Object payload) {
        return new ClassCastException("Cannot handle " + payload);
    }
}
