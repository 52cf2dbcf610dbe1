/*
 * Callback for a cancellation; it receives no value and no error.
 */
package tasks;

public interface EventListener {
	void onCanceled();
}
