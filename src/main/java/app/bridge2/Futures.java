package app.bridge2;

import app.concurrent.AsyncResolver;
import app.concurrent.Completer;

import com.google.common.util.concurrent.ListenableFuture;

public final class Futures {
    // The resolver gets the completer of the returned future; a throw fails the future.
    public static ListenableFuture<Object> getFuture(AsyncResolver resolver) {
        Completer completer = new Completer();
        try {
            resolver.attachCompleter(completer);
        } catch (Exception e) {
            // Only an Exception fails the future here; an Error thrown by the resolver escapes to
            // the caller.
            completer.future.setException(e);
        }
        return completer.future;
    }
}
