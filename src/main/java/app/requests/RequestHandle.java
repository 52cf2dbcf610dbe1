/*
 * An immutable bundle of a lookup key, its RequestOwner and a start callback; the key is read only
 * through getKey.
 */
package app.requests;

import io.flutter.plugins.imagepicker.RequestOwner;

public final class RequestHandle {
    public final RequestOwner owner;
    public final Runnable onStart;
    private final Object key;

    public RequestHandle(Object key, RequestOwner owner, Runnable onStart) {
        this.key = key;
        this.owner = owner;
        this.onStart = onStart;
    }

    public Object getKey() {
        return key;
    }
}
