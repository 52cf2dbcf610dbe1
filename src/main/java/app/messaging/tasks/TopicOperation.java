package app.messaging.tasks;

import app.tasks.ResultSource;

/** One subscribe ("S") or unsubscribe ("U") of a topic, and its outcome. */
public final class TopicOperation {

    public final String action;

    public final String topic;

    /**
     * Package-private, so only code in this package completes it.
     */
    final ResultSource done = new ResultSource();

    public TopicOperation(String action, String topic) {
        this.action = action;
        this.topic = topic;
    }
}
