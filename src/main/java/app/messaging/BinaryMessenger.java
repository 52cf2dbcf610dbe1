package app.messaging;

// One thing with messaging.BinaryMessenger.
public interface BinaryMessenger extends messaging.BinaryMessenger {
}
