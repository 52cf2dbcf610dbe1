// Stands in for the image picker plugin's object that owns a request; Y holds its state.
package io.flutter.plugins.imagepicker;

public class g_2 {
    public Object Y;
}
