/*
 * Holds work for the device's measurement service until a binding supplies a proxy. connectTo
 * starts the bind, and MeasurementBinder sets or clears proxy. enqueue runs a task at once while
 * proxy is set and stores it otherwise; runPending drains the stored tasks. Sends go through the
 * proxy as a list.
 */
package analytics;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

// Work for the device's measurement service, held until it is connected.
public final class MeasurementQueue extends Component {
    public static final String DESCRIPTOR = "com.google.android.gms.measurement.internal.IMeasurementService";
    /**
     * Filled by enqueue, in call order, while no proxy is set.
     */
    public final List<Runnable> pending = new ArrayList<>();
    public volatile TypedListService proxy;

    public MeasurementQueue(MeasurementService service) {
        super(service);
    }

    public void connectTo(ComponentName name) {
        service.context.bindService(new Intent().setComponent(name), new MeasurementBinder(this), Context.BIND_AUTO_CREATE);
    }

    public boolean hasService() {
        return proxy != null;
    }

    public void enqueue(Runnable task) {
        checkThread();
        if (hasService()) {
            task.run();
        } else {
            pending.add(task);
        }
    }

    public void post(Runnable task) {
        enqueue(task);
    }

    public void runPending() {
        checkThread();
        // Copies and clears first, so a task that enqueues again while still disconnected adds to
        // a fresh list rather than the one being looped over.
        List<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public void clearPending() {
        pending.clear();
    }

    public RequestInfo buildRequestInfo(boolean background) {
        return buildSessionInfo(background);
    }

    public SessionInfo buildSessionInfo(boolean background) {
        // sessionId comes from stored preferences and is 0 when none was stored.
        return new SessionInfo(service.context.getPackageName(), service.identifiers().appInstanceId, service.state.sessionId.get(), background);
    }

    public void loadInto(AtomicReference<String> appInstanceId) {
        enqueue(() -> appInstanceId.set(service.identifiers().appInstanceId));
    }

    public void send(List list) {
        try {
            proxy.sendTypedList(list);
        } catch (RemoteException e) {
            service.events.error.logArg(e, "Failed to send to the measurement service");
        }
    }

    public void send(RequestInfo info) {
        send(Collections.singletonList(info));
    }
}
