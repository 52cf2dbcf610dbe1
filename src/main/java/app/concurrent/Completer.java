package app.concurrent;

import com.google.common.util.concurrent.SettableFuture;

// The completing side of a future made by Futures.getFuture.
public final class Completer {
    public final SettableFuture<Object> future = SettableFuture.create();

    /**
     * Only the first value takes. Later calls return false and change nothing.
     */
    public boolean set(Object value) {
        return future.set(value);
    }
}
