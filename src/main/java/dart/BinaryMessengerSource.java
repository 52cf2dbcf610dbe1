package dart;

// One thing with messaging.BinaryMessenger.
public interface BinaryMessengerSource extends messaging.BinaryMessenger {
}
