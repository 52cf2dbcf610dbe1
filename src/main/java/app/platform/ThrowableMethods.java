package app.platform;

import java.lang.reflect.Method;

public final class ThrowableMethods {
    // Throwable.addSuppressed, or null where the runtime lacks it.
    public static final Method addSuppressed = find();

    /**
     * Looked up once, when the class initializes.
     */
    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
