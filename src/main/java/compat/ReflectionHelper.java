package compat;

import java.lang.reflect.Field;

/* A field looked up by reflection, kept once found. */
public final class ReflectionHelper {
    public static Field cachedField;
}
