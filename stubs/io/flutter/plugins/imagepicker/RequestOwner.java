// Stands in for the image picker plugin's object that owns a request; it holds the request state.
package io.flutter.plugins.imagepicker;

public class RequestOwner {
    public Object state;
}
