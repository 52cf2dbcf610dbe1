package app.quirks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The quirks this device has, by class. None is known here, so it starts empty.
public final class QuirkRegistry {
    /**
     * Safe to read and write from several threads without an extra lock. Null keys and values are
     * rejected.
     */
    public static final Map<Class<?>, Object> quirks = new ConcurrentHashMap<>();
}
