package api;

import result.ResultSink;

/* Where a client's connection results go. */
public final class ClientState {
    /**
     * Fixed at construction; a different sink needs a new ClientState.
     */
    public final ResultSink resultSink;

    public ClientState(ResultSink resultSink) {
        this.resultSink = resultSink;
    }
}
