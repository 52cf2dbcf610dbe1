/*
 * Returns a fixed-size List backed by the given array, with writes going through to it.
 */
package app.collections;

import java.util.Arrays;
import java.util.List;

public final class Lists {
    public static List<Object> of(Object[] items) {
        return Arrays.asList(items);
    }
}
