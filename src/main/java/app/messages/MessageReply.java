package app.messages;

// Takes the reply a channel handler sends back for a message.
public interface MessageReply {
    void send(Object reply);
}
