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

	public MethodCall decodeMethodCall(ByteBuffer methodCall) {
		methodCall.order(ByteOrder.LITTLE_ENDIAN);
		Object method = messageCodec.readValue(methodCall);
		Object arguments = messageCodec.readValue(methodCall);
		if (!(method instanceof String) || methodCall.hasRemaining()) {
			throw new IllegalArgumentException("Method call corrupted");
		}
		return new MethodCall((String) method, arguments);
	}

	public ByteBuffer encodeSuccessEnvelope(Object result) {
		return encodeEnvelope(0, result);
	}

	public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
		return encodeEnvelope(1, code, message, details);
	}

	private ByteBuffer encodeEnvelope(int kind, Object... values) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		stream.write(kind);
		for (Object value : values) {
			messageCodec.writeValue(stream, value);
		}
		return ByteBuffer.wrap(stream.toByteArray());
	}
}
