package app.requests;

import io.flutter.plugins.imagepicker.g_2;

public final class RequestHandle {
    public final g_2 owner;
    public final Runnable onStart;
    private final Object key;

    public RequestHandle(Object key, g_2 owner, Runnable onStart) {
        this.key = key;
        this.owner = owner;
        this.onStart = onStart;
    }

    public Object getKey() {
        return key;
    }
}
