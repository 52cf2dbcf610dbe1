/*
 * Builds and wires the parts of measurement: clock, worker executor, loggers, config, stored
 * state, session, tracker, service queue, package info, and the upload controller with its event
 * database. Constructor order matters because later parts read earlier ones. The constructor ends
 * by initializing six parts so their checks pass. The static ensure and require helpers throw
 * IllegalStateException only when given null.
 */
package analytics;

import android.content.Context;

import java.time.Clock;

// The app's measurement service: its parts, stored values and event storage.
public final class MeasurementService extends SessionController {
    public final Context context;
    public final Clock clock = Clock.systemUTC();
    public final ExecutorHelper executor = new ExecutorHelper();
    public final AppEvents events = new AppEvents();
    public final SessionState sessionState;
    public final EventTracker eventTracker;
    public final PackageInfoHelper packageInfo;
    public final UploadScheduler batchUploader;
    private final ClientProvider clientProvider = new ClientProvider();
    private final MeasurementQueue queue;
    private final AnalyticsContext uploads;

    public MeasurementService(Context context) {
        this.context = context;
        // Sets the SessionController fields that the session code reads through this service.
        logger = events;
        config = new ConfigHelper();
        state = sessionState = new SessionState(this);
        // EventTracker reads session in its constructor, so this line must stay before it.
        session = new SessionHost(this);
        tracker = eventTracker = new EventTracker(this);
        queue = new MeasurementQueue(this);
        packageInfo = new PackageInfoHelper(this);
        uploads = new AnalyticsContext(this);
        // Building the database with the controller adds 1 to its expectedCount, and initializing
        // it below adds 1 to registeredCount.
        uploads.database = new EventDatabase(uploads);
        batchUploader = new UploadScheduler(uploads);
        // Marks each listed part initialized so that checkInitialized and requireInitialized pass
        // for it.
        for (Component part : new Component[]{state, session, tracker, queue, packageInfo, uploads.database}) {
            part.initialize();
        }
    }

    public static void ensureNotNull(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireState(SessionState state) {
        ensureNotNull(state);
    }

    public static void requireLogger(SessionLogger logger) {
        ensureNotNull(logger);
    }

    public static void requireSession(SessionHost session) {
        ensureNotNull(session);
    }

    public static void ensureInitialized(Object component) {
        ensureNotNull(component);
    }

    public static void ensureRegistered(EventTracker tracker) {
        ensureNotNull(tracker);
    }

    public static void ensurePresent(UploadScheduler uploader) {
        ensureNotNull(uploader);
    }

    public ClientProvider identifiers() {
        return clientProvider;
    }

    public MeasurementQueue queue() {
        return queue;
    }

    public EventDatabase storage() {
        return uploads.database;
    }
}
