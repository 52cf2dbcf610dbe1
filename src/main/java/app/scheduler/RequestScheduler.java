/*
 * Holds a queue, a running set and a key map of PendingRequest objects as public collections that
 * callers manage. dispatch touches none of them.
 */
package app.scheduler;

import app.requests.PendingRequest;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executor;

public final class RequestScheduler {
    public final ArrayDeque<PendingRequest> queued = new ArrayDeque<>();
    /**
     * PendingRequest doesn't override equals, so set membership is by identity.
     */
    public final HashSet<PendingRequest> running = new HashSet<>();
    public final HashMap<Object, PendingRequest> byKey = new HashMap<>();
    private final Executor executor;

    public RequestScheduler(Executor executor) {
        this.executor = executor;
    }

    /** Hands the request's ready callback to the executor. */
    public void dispatch(PendingRequest request) {
        executor.execute(request.onReady);
    }
}
