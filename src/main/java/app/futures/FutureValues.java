package app.futures;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureValues {
    /** The value of a future that is already done; throws IllegalStateException if it is not. */
    public static Object getDone(Future future) throws ExecutionException {
        // A failed future throws ExecutionException, and a cancelled one throws
        // CancellationException.
        return Futures.getDone(future);
    }
}
