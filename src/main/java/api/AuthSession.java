package api;

import common.ApiClient;

/* A signed-in session over an api client. */
public final class AuthSession {
    /**
     * Held as Object; refresh() throws ClassCastException unless it is an ApiClient.
     */
    public final Object client;

    public AuthSession(Object client) {
        this.client = client;
    }

    /** Connects the client again, e.g. after its credentials were renewed. */
    public void refresh() {
        ((ApiClient) client).connect();
    }
}
