/*
 * Pairs a ready callback with a RequestHandle that can be assigned later.
 */
package app.requests;

public final class PendingRequest {
    public final Runnable onReady;
    public RequestHandle handle;

    public PendingRequest(Runnable onReady) {
        this.onReady = onReady;
    }
}
