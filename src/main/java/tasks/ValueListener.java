/*
 * Callback that receives the value an operation succeeded with.
 */
package tasks;

public interface ValueListener {
	void onSuccess(Object value);
}
