/*
 * Converts in both directions between message Objects and the ByteBuffers carried over channels.
 */
package app.messaging;

import java.nio.ByteBuffer;

public interface MessageCodec {
	ByteBuffer encodeMessage(Object message);

	Object decodeMessage(ByteBuffer message);
}
