/*
 * Keeps two maps in step: identifier to instance, and instance to identifier. The reverse map
 * compares by identity, so equal but distinct objects get separate identifiers. Every map access
 * is synchronized on the manager. The codec it builds refers back to it.
 */
package app.provider;

import app.channel.FlutterJSONMessageCodec;
import app.messaging.BinaryMessenger;
import app.webview.ReplyCallback;

import java.util.HashMap;
import java.util.IdentityHashMap;

// The pigeon registrar, which is also the store of the instances both sides know by identifier.
public class InstanceManager {
	public final BinaryMessenger messenger;
	public final InstanceManager instanceManager = this;
	private final HashMap<Long, Object> instances = new HashMap<>();
	private final IdentityHashMap<Object, Long> identifiers = new IdentityHashMap<>();
	private final FlutterJSONMessageCodec codec = new FlutterJSONMessageCodec(this);
	// Identifiers the host picks start at 65536; Dart's are below.
	private long nextIdentifier = 65536;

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

	public synchronized long getIdentifier(Object instance) {
		Long identifier = identifiers.get(instance);
		if (identifier == null) {
			// An unknown instance gets the next host identifier, for example 65536 first and then
			// 65537. It is registered through the same path as Dart-created instances.
			addDartCreatedInstance(instance, identifier = nextIdentifier++);
		}
		return identifier;
	}

	public synchronized Object getInstance(long identifier) {
		return instances.get(identifier);
	}

	public synchronized void handleIdentifier(long identifier, ReplyCallback callback) {
		// Removes the instance stored under the identifier, then drops that instance's reverse
		// entry by identity.
		identifiers.remove(instances.remove(identifier));
	}
}
