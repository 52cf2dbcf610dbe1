/*
 * Writes events and user properties to the service's event storage; logEvent and setUserProperty
 * must run on the worker thread.
 */
package analytics;

import android.os.Bundle;

public final class EventTracker extends Component {
    public final SessionHost host;
    public TimerHandle timer;
    public boolean disabled;

    public EventTracker(MeasurementService service) {
        super(service);
        // Reads service.session, so the service must create its SessionHost before this tracker.
        host = service.session;
    }

    public void dispatchEvent(String name, String origin, long timestamp, long elapsed, Bundle params, boolean hasConsent, boolean isInternal, boolean isRealtime) {
        service.storage().insertEvent(name, origin, timestamp, elapsed, params, hasConsent, isInternal, isRealtime);
    }

    public void logEvent(long timestamp, long elapsed, Bundle params, String origin, String name) {
        checkThread();
        // Events logged here are stored with consent set and with the internal and realtime flags
        // cleared.
        dispatchEvent(name, origin, timestamp, elapsed, params, true, false, false);
    }

    public void setUserProperty(long timestamp, Object value, String origin, String name) {
        checkThread();
        service.storage().setUserProperty(name, origin, timestamp, value);
    }
}
