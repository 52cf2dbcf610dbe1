package app.util;

public final class IndexedAction {
    public IndexedAction(int kind) {
    }
}
