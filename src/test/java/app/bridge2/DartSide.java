package app.bridge2;

import app.provider.InstanceManager;
import dart.BinaryMessengerImpl;
import io.flutter.embedding.engine.FlutterJNI;
import java.util.Arrays;

// The Dart end of the engine stand-in: sends a pigeon message as Dart encodes it, decodes the reply.
public class DartSide {
	public final FlutterJNI jni = new FlutterJNI();
	public final BinaryMessengerImpl messenger = new BinaryMessengerImpl(jni);
	public final InstanceManager registrar = new InstanceManager(messenger);

	/**
	 * All arguments go out as one list, as a pigeon caller sends them. When no handler answers the
	 * channel the result is null, which the detach tests rely on.
	 */
	public Object send(String channel, Object... args) {
		int id = jni.handlePlatformMessage(channel, registrar.getCodec().encodeMessage(Arrays.asList(args)));
		return registrar.getCodec().decodeMessage(jni.repliesToDart.get(id));
	}
}
