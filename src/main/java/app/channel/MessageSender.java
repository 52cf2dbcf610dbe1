package app.channel;

// The messenger as the pigeon channels take it; one thing with messaging.BinaryMessenger.
public interface MessageSender extends messaging.BinaryMessenger {
}
