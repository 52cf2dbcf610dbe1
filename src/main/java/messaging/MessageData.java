package messaging;

// Options for BinaryMessenger.makeBackgroundTaskQueue.
public class MessageData {
}
