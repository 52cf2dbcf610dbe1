/*
 * Connects the measurement service to its event storage and upload parts. The service builds it
 * and sets its database, and each part built with it counts itself in expectedCount and
 * registeredCount. processQueue is the upload path: on the worker thread it reads the stored
 * events and hands them to the service queue.
 */
package analytics;

import android.os.Bundle;

import java.time.Clock;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

// The upload controller: moves stored events to the measurement service.
public final class AnalyticsContext {
    public final MeasurementService service;
    public final AtomicBoolean initialized = new AtomicBoolean();
    public ClientProvider clientProvider;
    public UploadHelper uploadHelper;
    public EventDatabase database;
    public ConnectionHelper connectionHelper;
    public EventCollector eventCollector;
    public ReportScheduler reportScheduler;
    public UploadDispatcher uploadDispatcher;
    public UploadScheduler uploadScheduler;
    /**
     * Incremented by each Component that was built with this controller once its initialize has
     * run.
     */
    public int registeredCount;
    /**
     * Incremented in the Component constructor for each part built with this controller, so it
     * equals registeredCount once all of them are initialized.
     */
    public int expectedCount;

    public AnalyticsContext(MeasurementService service) {
        this.service = service;
        clientProvider = service.identifiers();
    }

    /**
     * Throws IllegalStateException when the part was never created or its initialize has not run.
     */
    public static void requireInitialized(Component component) {
        MeasurementService.ensureNotNull(component);
        component.checkInitialized();
    }

    public Clock getClock() {
        return service.clock;
    }

    public Clock clock() {
        return service.clock;
    }

    public ExecutorHelper worker() {
        return service.executor;
    }

    public ConfigHelper config() {
        return service.config;
    }

    public AppEvents logger() {
        return service.events;
    }

    // Hands the stored events to the service queue and removes them from storage.
    public void processQueue() {
        // Throws unless called on the worker thread, including before the executor has started
        // that thread.
        worker().ensureWorkerThread();
        requireInitialized(database);
        List<Bundle> events = database.readEvents();
        if (events.isEmpty()) {
            return;
        }
        MeasurementQueue queue = service.queue();
        // The task captures the event list, so it still holds the events if it waits in the
        // queue's pending list until the service connects.
        queue.enqueue(() -> queue.send(events));
        // With a null where clause the delete empties the table, so the events now live only in
        // the task above.
        database.database().delete("raw_events", null, null);
        logger().verbose.logArg(events.size(), "Events handed to the service");
    }
}
