package app.events;

import java.util.function.Consumer;

/** One link of a relay chain; what is posted to it goes to its sink. */
public final class EventRelay {
    public final EventRelay next;
    private final Consumer<Object> sink;

    public EventRelay(EventRelay next, Consumer<Object> sink) {
        this.next = next;
        this.sink = sink;
    }

    /**
     * Only this link's sink gets the event; nothing here passes it on to next.
     */
    public void post(Object event) {
        sink.accept(event);
    }
}
