package app.channel;

// One thing with messaging.BinaryMessenger.
public interface MessageSender extends messaging.BinaryMessenger {
}
