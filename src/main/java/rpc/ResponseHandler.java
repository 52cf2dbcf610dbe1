package rpc;

import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;

/* Settles an rpc's response once: with the reply, or with the failure that came first. */
public final class ResponseHandler {
    public final SettableFuture<Object> response = SettableFuture.create();

    /**
     * Returns false if the response was already settled, and leaves that earlier outcome in place.
     */
    public boolean fail(IOException e) {
        return response.setException(e);
    }
}
