/*
 * Lets objects the standard format can't hold travel as references into the InstanceManager.
 * Writing asks it for the object's identifier, registering the object if it is new. Reading looks
 * the identifier back up.
 */
package app.channel;

import app.codec.StandardMessageCodec;
import app.provider.InstanceManager;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

// The pigeon codec: the standard format, and any other object as 128 then its identifier.
public class FlutterJSONMessageCodec extends StandardMessageCodec {
	private final InstanceManager instanceManager;

	public FlutterJSONMessageCodec(InstanceManager instanceManager) {
		super(0);
		this.instanceManager = instanceManager;
	}

	@Override
	public void writeValue(ByteArrayOutputStream stream, Object value) {
		// Any Number goes to the standard format, so a Float or Short is rejected there rather
		// than sent as a reference.
		if (value == null || value instanceof Boolean || value instanceof Number || value instanceof String
				|| value instanceof byte[] || value instanceof List || value instanceof Map) {
			super.writeValue(stream, value);
		} else {
			stream.write(128);
			// getIdentifier returns a long, so the identifier is written as type 4 with eight
			// bytes.
			super.writeValue(stream, instanceManager.getIdentifier(value));
		}
	}

	@Override
	protected Object readValueOfType(byte type, ByteBuffer buffer) {
		return type == (byte) 128 ? instanceManager.getInstance(((Number) readValue(buffer)).longValue())
				: super.readValueOfType(type, buffer);
	}
}
