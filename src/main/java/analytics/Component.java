package analytics;

// A part of the measurement service: runs on its worker thread once initialised. Parts built for
// an upload controller count themselves there.
public class Component {
    public final MeasurementService service;
    private AnalyticsContext context;
    public boolean initialized;

    public Component(MeasurementService service) {
        this.service = service;
    }

    /**
     * Raises the controller's expected count; initialize() later raises its registered count, so
     * the two match once every part is initialised.
     */
    public Component(AnalyticsContext context) {
        this(context.service);
        this.context = context;
        context.expectedCount++;
    }

    public void initialize() {
        initialized = true;
        if (context != null) {
            context.registeredCount++;
        }
    }

    /**
     * Throws IllegalStateException unless called on the service's worker thread.
     */
    public final void checkThread() {
        service.executor.ensureWorkerThread();
    }

    public final void ensureWorkerThread() {
        checkThread();
    }

    public final void checkOnWorkerThread() {
        checkThread();
    }

    /**
     * Throws IllegalStateException until initialize() has run.
     */
    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void ensureReady() {
        checkInitialized();
    }
}
