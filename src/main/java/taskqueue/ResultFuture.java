package taskqueue;

/** A queue that a messenger runs a channel's incoming messages on. */
public interface ResultFuture {
	void dispatch(Runnable task);
}
