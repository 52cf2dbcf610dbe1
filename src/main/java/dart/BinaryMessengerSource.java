package dart;

// The messenger as the Dart side's channels take it; one thing with messaging.BinaryMessenger.
public interface BinaryMessengerSource extends messaging.BinaryMessenger {
}
