package taskqueue;

// A task queue that message handlers can run on (BinaryMessenger.makeBackgroundTaskQueue).
public interface ResultFuture {
}
