/*
 * Builds a readable signature for a constructor: the declaring class's binary name, then the
 * parameter simple names separated by a comma and a space.
 */
package app.reflect.util;

import java.lang.reflect.Constructor;

public final class ReflectionHelpers {
    // For example "java.lang.String(char[], int)".
    public static String describe(Constructor<?> constructor) {
        StringBuilder builder = new StringBuilder(constructor.getDeclaringClass().getName()).append('(');
        Class<?>[] types = constructor.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            // getSimpleName drops packages but keeps array brackets, for example char[].
            builder.append(i == 0 ? "" : ", ").append(types[i].getSimpleName());
        }
        return builder.append(')').toString();
    }
}
