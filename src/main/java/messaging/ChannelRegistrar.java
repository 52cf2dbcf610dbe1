package messaging;

import android.util.Log;

import platformchannel.PlatformViewReply;
import taskqueue.ResultFuture;

// A method channel: decodes the calls arriving on its name and encodes the handler's reply.
public class ChannelRegistrar {
    private final BinaryMessenger messenger;
    private final String name;
    private final ChannelCodec codec;
    private final ResultFuture taskQueue;

    public ChannelRegistrar(BinaryMessenger messenger, String name, ChannelCodec codec, ResultFuture taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void setMethodCallHandler(MessageReplyHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            try {
                handler.onMethodCall(codec.decodeMethodCall(message), new PlatformViewReply() {
                    @Override
                    public void success(Object result) {
                        reply.reply(codec.encodeSuccessEnvelope(result));
                    }

                    @Override
                    public void error(String code, String errorMessage, Object details) {
                        reply.reply(codec.encodeErrorEnvelope(code, errorMessage, details));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), Log.getStackTraceString(e)));
            }
        }, taskQueue);
    }
}
