/*
 * Each test pins one helper's edge behaviour: self-suppression is skipped, only failure wrappers
 * rethrow, a waiter captures the thread that created it, and the iterator adapter removes through
 * entries but not through keys.
 */
package app.bridge2;

import static org.junit.Assert.*;

import app.analytics.AnalyticsMap;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Also covers ResultFailureKt, ThreadWaiter and MapIteratorAdapter.
@RunWith(RobolectricTestRunner.class)
public class ThrowablesKtTest {
    @Test
    public void addSuppressedSafelySkipsSelf() {
        Exception receiver = new Exception(), other = new Exception();
        ThrowablesKt.addSuppressedSafely(receiver, other);
        // Throwable.addSuppressed rejects the receiver itself with IllegalArgumentException; here
        // that call is skipped, leaving only other.
        ThrowablesKt.addSuppressedSafely(receiver, receiver);
        assertArrayEquals(new Throwable[]{other}, receiver.getSuppressed());
    }

    @Test
    public void throwIfFailureRethrowsOnlyFailures() {
        IOException cause = new IOException();
        ResultFailureKt.throwIfFailure("value");
        // Plain values and null pass through. Only the wrapper built by failure rethrows, and it
        // rethrows the very same cause object.
        ResultFailureKt.throwIfFailure(null);
        assertSame(cause, assertThrows(IOException.class, () -> ResultFailureKt.throwIfFailure(ResultFailureKt.failure(cause))));
    }

    @Test
    public void threadWaiterRecordsTheCallingThread() {
        assertSame(Thread.currentThread(), new ThreadWaiter().thread);
        assertNull(ThreadWaiter.EMPTY.thread);
    }

    @Test
    public void mapIteratorAdapterYieldsValuesOrReadOnlyKeys() {
        Map<String, Object> map = new LinkedHashMap<>(Map.of("a", 1));
        // Over an entry iterator the adapter yields values, and its remove deletes the entry from
        // the backing map.
        Iterator values = new MapIteratorAdapter(map.entrySet().iterator());
        assertEquals(1, values.next());
        values.remove();
        assertFalse(values.hasNext());
        assertTrue(map.isEmpty());
        map.put("b", 2);
        // Over an AnalyticsMap the adapter yields keys and refuses remove.
        Iterator keys = new MapIteratorAdapter(new AnalyticsMap(map));
        assertEquals(List.of(true, "b"), List.of(keys.hasNext(), keys.next()));
        assertThrows(UnsupportedOperationException.class, keys::remove);
    }
}
