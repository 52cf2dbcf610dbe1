package app.plugins;

// The camera plugin's host.
public final class CameraHost {
}
