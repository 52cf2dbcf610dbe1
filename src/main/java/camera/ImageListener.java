/*
 * Callback handed the ValueConsumer when onFrame fires.
 */
package camera;

public interface ImageListener {
	void onFrame(ValueConsumer consumer);
}
