/*
 * Values are encoded recursively as a type byte followed by a payload. writeValue and
 * readValueOfType are the overridable hooks, so a subclass can claim extra type bytes and hand the
 * rest back. Strings, byte arrays, lists and maps carry a variable-width size prefix.
 */
package app.codec;

import app.messaging.MessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Flutter's standard message format, little-endian. Types: 0 null, 1 true, 2 false, 3 int, 4 long,
// 6 double (8-byte aligned), 7 string, 8 bytes, 12 list, 13 map.
public class StandardMessageCodec implements MessageCodec {
	// The argument only tells apart the places that make a codec; all of them encode alike.
	public StandardMessageCodec(int kind) {
	}

	@Override
	public ByteBuffer encodeMessage(Object message) {
		// A null message becomes a null buffer, not the one-byte type 0, and decodeMessage mirrors
		// this.
		if (message == null) {
			return null;
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		writeValue(stream, message);
		return ByteBuffer.wrap(stream.toByteArray());
	}

	@Override
	public Object decodeMessage(ByteBuffer message) {
		if (message == null) {
			return null;
		}
		// order() changes the byte order of the caller's buffer itself, and reading advances that
		// buffer's position.
		Object value = readValue(message.order(ByteOrder.LITTLE_ENDIAN));
		// Leftover bytes after one top-level value count as corruption, so a message holds exactly
		// one value.
		if (message.hasRemaining()) {
			throw new IllegalArgumentException("Message corrupted");
		}
		return value;
	}

	/**
	 * Writes the low bytes least significant first. For example 0x0102 with two bytes gives 0x02
	 * and then 0x01.
	 */
	private static void write(ByteArrayOutputStream stream, long value, int bytes) {
		for (int i = 0; i < bytes; i++) {
			stream.write((int) (value >>> (8 * i)));
		}
	}

	/**
	 * A size below 254 takes one byte. Sizes up to 65535 are written as 254 plus two bytes, and
	 * larger ones as 255 plus four bytes. For example 300 is written as 254, 0x2C, 0x01.
	 */
	private static void writeSize(ByteArrayOutputStream stream, int size) {
		if (size < 254) {
			stream.write(size);
		} else if (size <= 0xffff) {
			stream.write(254);
			write(stream, size, 2);
		} else {
			stream.write(255);
			write(stream, size, 4);
		}
	}

	public void writeValue(ByteArrayOutputStream stream, Object value) {
		if (value == null || value instanceof Boolean) {
			stream.write(value == null ? 0 : (Boolean) value ? 1 : 2);
		} else if (value instanceof Integer) {
			stream.write(3);
			write(stream, (Integer) value, 4);
		} else if (value instanceof Long) {
			stream.write(4);
			write(stream, (Long) value, 8);
		} else if (value instanceof Double) {
			stream.write(6);
			// Pads with zeros until the stream length is a multiple of 8, so the double starts
			// aligned. For example, if the stream holds 5 bytes, the type byte makes 6 and two
			// zeros follow.
			while (stream.size() % 8 != 0) {
				stream.write(0);
			}
			write(stream, Double.doubleToLongBits((Double) value), 8);
		} else if (value instanceof String || value instanceof byte[]) {
			byte[] bytes = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8) : (byte[]) value;
			stream.write(value instanceof String ? 7 : 8);
			writeSize(stream, bytes.length);
			stream.write(bytes, 0, bytes.length);
		} else if (value instanceof List) {
			stream.write(12);
			writeSize(stream, ((List) value).size());
			for (Object item : (List) value) {
				writeValue(stream, item);
			}
		} else if (value instanceof Map) {
			stream.write(13);
			writeSize(stream, ((Map) value).size());
			for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
				writeValue(stream, entry.getKey());
				writeValue(stream, entry.getValue());
			}
		} else {
			throw new IllegalArgumentException("Unsupported value: " + value);
		}
	}

	private static int readSize(ByteBuffer buffer) {
		int size = buffer.get() & 0xff;
		// After a 254 comes an unsigned 16-bit size, read with getChar. After a 255 comes a 32-bit
		// int.
		return size == 254 ? buffer.getChar() : size == 255 ? buffer.getInt() : size;
	}

	/**
	 * Nested list and map items also come through here, so an override of readValueOfType applies
	 * to them as well.
	 */
	public Object readValue(ByteBuffer buffer) {
		return readValueOfType(buffer.get(), buffer);
	}

	protected Object readValueOfType(byte type, ByteBuffer buffer) {
		switch (type) {
			case 0:
				return null;
			case 1:
			case 2:
				return type == 1;
			case 3:
				return buffer.getInt();
			case 4:
				return buffer.getLong();
			case 6:
				// Rounds the position up to a multiple of 8 to match the writer's padding. For
				// example 6 becomes 8, and 8 stays 8.
				buffer.position((buffer.position() + 7) & ~7);
				return buffer.getDouble();
			case 7:
			case 8: {
				byte[] bytes = new byte[readSize(buffer)];
				buffer.get(bytes);
				return type == 7 ? new String(bytes, StandardCharsets.UTF_8) : bytes;
			}
			case 12: {
				int size = readSize(buffer);
				List<Object> list = new ArrayList<>(size);
				for (int i = 0; i < size; i++) {
					list.add(readValue(buffer));
				}
				return list;
			}
			case 13: {
				int size = readSize(buffer);
				Map<Object, Object> map = new HashMap<>();
				for (int i = 0; i < size; i++) {
					// Java evaluates arguments left to right, so each key is read before its
					// value. A duplicate key keeps the later value.
					map.put(readValue(buffer), readValue(buffer));
				}
				return map;
			}
			default:
				throw new IllegalArgumentException("Message corrupted");
		}
	}
}
