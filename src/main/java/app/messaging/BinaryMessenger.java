package app.messaging;

// The messenger as the pigeon setups take it; one thing with messaging.BinaryMessenger.
public interface BinaryMessenger extends messaging.BinaryMessenger {
}
