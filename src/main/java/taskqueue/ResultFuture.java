package taskqueue;

// A task queue that message handlers can run on.
public interface ResultFuture {
}
