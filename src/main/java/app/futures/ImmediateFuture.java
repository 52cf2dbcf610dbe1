/*
 * A single shared, already-completed Guava future with a null result, reusable by any caller.
 */
package app.futures;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ImmediateFuture {
    public static final ListenableFuture<Object> NULL = Futures.immediateFuture(null);
}
