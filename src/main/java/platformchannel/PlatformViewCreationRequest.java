/*
 * Holds one platform-view creation request in final fields: the view id and type, its position and
 * size, layout direction, composition mode, and the creation parameters as a ByteBuffer.
 */
package platformchannel;

import java.nio.ByteBuffer;

public final class PlatformViewCreationRequest {
	public final int id;
	public final String viewType;
	public final double top;
	public final double left;
	public final double width;
	public final double height;
	public final int direction;
	public final CreationMode mode;
	public final ByteBuffer params;

	public PlatformViewCreationRequest(int id, String viewType, double top, double left, double width, double height,
			int direction, CreationMode mode, ByteBuffer params) {
		this.id = id;
		this.viewType = viewType;
		this.top = top;
		this.left = left;
		this.width = width;
		this.height = height;
		this.direction = direction;
		this.mode = mode;
		this.params = params;
	}
}
