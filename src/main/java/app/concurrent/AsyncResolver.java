package app.concurrent;

public interface AsyncResolver {
    // Stores the completer and returns a tag naming the future.
    Object attachCompleter(Completer completer);
}
