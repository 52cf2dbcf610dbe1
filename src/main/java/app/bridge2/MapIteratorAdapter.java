/*
 * Wraps another iterator in one of two ways, chosen by the constructor. Over map entries it yields
 * each entry's value and passes remove through to the delegate. Over an AnalyticsMap it yields the
 * keys of its values map as strings and refuses removal.
 */
package app.bridge2;

import app.analytics.AnalyticsMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapIteratorAdapter implements Iterator {
    public final Iterator delegate;
    // 0: yields the values of map entries, 1: yields the keys of an AnalyticsMap.
    public final int mode;

    public MapIteratorAdapter(Iterator iterator) {
        this.mode = 0;
        // Makes a null iterator fail here with a NullPointerException instead of on the first
        // hasNext call.
        iterator.getClass();
        this.delegate = iterator;
    }

    @Override
    public final boolean hasNext() {
        switch(this.mode) {
            case 0:
                return this.delegate.hasNext();
            default:
                return this.delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch(this.mode) {
            case 0:
                // In value mode the delegate must yield Map.Entry objects, or this cast throws
                // ClassCastException.
                return ((Map.Entry) this.delegate.next()).getValue();
            default:
                return (String) this.delegate.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                this.delegate.remove();
                return;
            default:
                // In key mode remove always throws, so the AnalyticsMap's values cannot be removed
                // through this iterator.
                throw new UnsupportedOperationException("Remove not supported");
        }
    }

    public MapIteratorAdapter(AnalyticsMap analyticsMap) {
        this.mode = 1;
        Objects.requireNonNull(analyticsMap);
        this.delegate = analyticsMap.values.keySet().iterator();
    }
}
