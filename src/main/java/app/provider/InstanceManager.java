package app.provider;

import app.channel.FlutterJSONMessageCodec;
import app.messaging.BinaryMessenger;
import app.webview.ReplyCallback;

import java.util.HashMap;
import java.util.IdentityHashMap;

// The pigeon registrar: the messenger, its codec, and the instances both sides know by identifier.
public class InstanceManager {
    // Identifiers the host picks start here, below them are Dart's.
    private static final long MIN_HOST_CREATED_IDENTIFIER = 65536;

    public final BinaryMessenger messenger;
    // The registrar and the instance store are one object.
    public final InstanceManager instanceManager = this;
    private final HashMap<Long, Object> instances = new HashMap<>();
    private final IdentityHashMap<Object, Long> identifiers = new IdentityHashMap<>();
    private final FlutterJSONMessageCodec codec = new FlutterJSONMessageCodec(this);
    private long nextIdentifier = MIN_HOST_CREATED_IDENTIFIER;

    public InstanceManager(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public FlutterJSONMessageCodec getCodec() {
        return codec;
    }

    public synchronized void addDartCreatedInstance(Object instance, long identifier) {
        instances.put(identifier, instance);
        identifiers.put(instance, identifier);
    }

    // The instance's identifier; an instance not known yet is added under a new host identifier.
    public synchronized long getIdentifier(Object instance) {
        Long identifier = identifiers.get(instance);
        if (identifier == null) {
            identifier = nextIdentifier++;
            addDartCreatedInstance(instance, identifier);
        }
        return identifier;
    }

    public synchronized Object getInstance(long identifier) {
        return instances.get(identifier);
    }

    // Dart dropped its reference: the instance is forgotten.
    public synchronized void handleIdentifier(long identifier, ReplyCallback callback) {
        identifiers.remove(instances.remove(identifier));
    }
}
