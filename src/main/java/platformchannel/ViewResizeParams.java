/*
 * Holds a platform view's id and the new width and height for a resize.
 */
package platformchannel;

public final class ViewResizeParams {
	public final int id;
	public final double width;
	public final double height;

	public ViewResizeParams(int id, double width, double height) {
		this.id = id;
		this.width = width;
		this.height = height;
	}
}
