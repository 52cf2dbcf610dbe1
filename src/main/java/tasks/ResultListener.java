/*
 * Callback that receives the exception an operation failed with.
 */
package tasks;

public interface ResultListener {
	void onFailure(Exception exception);
}
