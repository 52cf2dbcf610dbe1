/*
 * Maps an input value to a ListenableFuture for the transformed result.
 */
package app.transform;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncTransform {
    ListenableFuture<?> apply(Object data);
}
