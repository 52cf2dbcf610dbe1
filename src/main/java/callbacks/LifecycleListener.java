package callbacks;

/** Observes a value that changes over time. */
public interface LifecycleListener {
	/**
	 * Called with each new value; a failure goes to onError instead.
	 */
	void onNewData(Object value);

	void onError(Throwable throwable);
}
