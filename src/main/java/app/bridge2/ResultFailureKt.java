/*
 * Wraps a throwable in a ResultFailure value, and later rethrows it when a result holds one.
 */
package app.bridge2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResultFailureKt {
    public static final ResultFailure failure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new ResultFailure(exception);
    }

    /**
     * Any other value, null included, returns normally. A ResultFailure's exception, checked or
     * not, is thrown unwrapped because the catch passes it straight to sneakyThrow.
     */
    public static final void throwIfFailure(Object result) {
        try {
            if (result instanceof ResultFailure) {
                throw ((ResultFailure) result).exception;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the original throwable leaves as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
