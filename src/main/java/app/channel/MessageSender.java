package app.channel;

import messaging.BinaryMessenger;

// One thing with messaging.BinaryMessenger.
public interface MessageSender extends BinaryMessenger {
}
