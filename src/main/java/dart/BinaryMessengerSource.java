package dart;

import messaging.BinaryMessenger;

// One thing with messaging.BinaryMessenger.
public interface BinaryMessengerSource extends BinaryMessenger {
}
