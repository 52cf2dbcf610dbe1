package messaging;

import app.codec.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Flutter's standard method codec: a call is the method name then its arguments; a reply is 0 then
// the result, or 1 then code, message and details.
public final class ChannelCodec {
	public static final ChannelCodec INSTANCE = new ChannelCodec();

	private final StandardMessageCodec messageCodec = new StandardMessageCodec(0);

	public ByteBuffer encodeMethodCall(MethodCall call) {
		// A call has no envelope byte: the method name and the arguments follow directly.
		return encode(-1, call.method, call.arguments);
	}

	public MethodCall decodeMethodCall(ByteBuffer methodCall) {
		// The codec's values are little-endian; this changes the buffer's order in place.
		methodCall.order(ByteOrder.LITTLE_ENDIAN);
		Object method = messageCodec.readValue(methodCall);
		Object arguments = messageCodec.readValue(methodCall);
		// Bytes left over after the arguments mean a malformed call, so it is rejected.
		if (!(method instanceof String) || methodCall.hasRemaining()) {
			throw new IllegalArgumentException("Method call corrupted");
		}
		return new MethodCall((String) method, arguments);
	}

	public ByteBuffer encodeSuccessEnvelope(Object result) {
		return encode(0, result);
	}

	public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
		// For example, an error is byte 1 followed by code, message and details as three values.
		return encode(1, code, message, details);
	}

	// envelope: 0 success, 1 error, -1 a call (no envelope byte).
	private ByteBuffer encode(int envelope, Object... values) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		if (envelope >= 0) {
			// write keeps only the low byte, which is why only 0 and 1 are written here.
			stream.write(envelope);
		}
		for (Object value : values) {
			messageCodec.writeValue(stream, value);
		}
		return ByteBuffer.wrap(stream.toByteArray());
	}
}
