package messaging;

// Handles the method calls arriving on a ChannelRegistrar.
public interface MessageReplyHandler {
    void onMethodCall(MethodCall call, MethodChannelReply result);
}
