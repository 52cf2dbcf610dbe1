/*
 * A settable Guava AbstractFuture. The constructor registers a DispatchTask on the input future,
 * which runs on the given executor once the input completes. setValue and setFailure expose the
 * protected completion methods.
 */
package app.futures;

import app.messaging.tasks.DispatchTask;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** A future that completes once its input future has. */
public final class ChainedFuture extends AbstractFuture<Object> {
    public ListenableFuture inputFuture;

    public ChainedFuture(ListenableFuture input, Executor executor) {
        inputFuture = input;
        input.addListener(new DispatchTask(this, input, 0), executor);
    }

    public boolean setValue(Object value) {
        return set(value);
    }

    public boolean setFailure(Throwable failure) {
        return setException(failure);
    }
}
