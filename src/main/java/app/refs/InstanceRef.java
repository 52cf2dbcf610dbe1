package app.refs;

// An instance known to Dart by its identifier.
public final class InstanceRef {
    public final long identifier;

    public InstanceRef(long identifier) {
        this.identifier = identifier;
    }
}
