package app.channel;

import app.codec.StandardMessageCodec;
import app.provider.InstanceManager;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

// The pigeon codec: the standard format, plus any other object as type 128 and its identifier in
// the instance manager (an int64 value).
public class FlutterJSONMessageCodec extends StandardMessageCodec {
    private static final byte INSTANCE = (byte) 128;

    private final InstanceManager instanceManager;

    public FlutterJSONMessageCodec(InstanceManager instanceManager) {
        super(0);
        this.instanceManager = instanceManager;
    }

    @Override
    public void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value == null || value instanceof Boolean || value instanceof Number || value instanceof CharSequence
                || value instanceof byte[] || value instanceof java.util.List || value instanceof java.util.Map) {
            super.writeValue(stream, value);
        } else {
            stream.write(INSTANCE);
            super.writeValue(stream, instanceManager.getIdentifier(value));
        }
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        return type == INSTANCE ? instanceManager.getInstance(((Number) readValue(buffer)).longValue())
                : super.readValueOfType(type, buffer);
    }
}
