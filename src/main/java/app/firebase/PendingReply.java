package app.firebase;

import app.bridge2.PigeonErrors;
import app.messages.MessageReply;

import java.util.List;

// A pigeon call waiting for its task: kind names the call, values the list the result joins.
public final class PendingReply {
    public final int kind;
    public final List<Object> values;
    public final MessageReply reply;

    public PendingReply(int kind, List<Object> values, MessageReply reply) {
        this.kind = kind;
        this.values = values;
        this.reply = reply;
    }

    /**
     * Replies once, with the wrapped error in place of a result. values is not read here.
     */
    public void fail(Throwable error) {
        reply.send(PigeonErrors.wrapError(error));
    }
}
