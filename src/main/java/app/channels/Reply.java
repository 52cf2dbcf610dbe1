package app.channels;

// Takes Dart's decoded reply to a message sent on a BasicMessageChannel.
public interface Reply {
    void onRemoveReference(Object reply);
}
