/*
 * Each call looks up Unsafe's singleton field and its allocateInstance method reflectively again,
 * with nothing cached between calls.
 */
package app.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// Allocates an object without running a constructor, through sun.misc.Unsafe.
public final class UnsafeInstantiator {
    public static final UnsafeInstantiator INSTANCE = new UnsafeInstantiator();

    public Object newInstance(Class<?> type) throws Exception {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field field = unsafeClass.getDeclaredField("theUnsafe");
        // theUnsafe is private, so access is enabled before reading it. Any reflective failure
        // propagates as the declared Exception.
        field.setAccessible(true);
        Method allocate = unsafeClass.getMethod("allocateInstance", Class.class);
        return allocate.invoke(field.get(null), type);
    }
}
