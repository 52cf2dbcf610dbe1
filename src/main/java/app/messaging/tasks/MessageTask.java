package app.messaging.tasks;

import app.tasks.ResultSource;

// A message handed to a service; completion is set when the service has handled it.
public final class MessageTask {
    public final ResultSource completion = new ResultSource();
}
