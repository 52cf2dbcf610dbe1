package app.collections;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/** A read-only collection view of an array. */
public final class ArrayCollection extends AbstractCollection<Object> {
    /**
     * The array is not copied, so later writes to it show through size and iteration.
     */
    private final Object[] values;

    // isVarargs is not used here: the array is only read.
    public ArrayCollection(Object[] values, boolean isVarargs) {
        this.values = values;
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public Iterator<Object> iterator() {
        // The iterator's remove throws UnsupportedOperationException, as does add inherited from
        // AbstractCollection.
        return Arrays.asList(values).iterator();
    }
}
