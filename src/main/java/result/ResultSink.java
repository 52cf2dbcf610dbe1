package result;

/* Receives the last connection result delivered to it. */
public final class ResultSink {
    public ErrorResult result;

    /**
     * Each delivery replaces the previous result, and delivering null clears it.
     */
    public void deliver(ErrorResult errorResult) {
        result = errorResult;
    }
}
