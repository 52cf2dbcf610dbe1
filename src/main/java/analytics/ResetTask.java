/*
 * Runs one of two jobs for an EventTracker, chosen by kind: storing value as the session timeout
 * and logging it, or resetting analytics data with value recorded as the reset time. The reset
 * restarts the session timer, resets identifiers, clears stored session state, pending queue work
 * and storage, then posts a fetch and updates the tracker's disabled flag.
 */
package analytics;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import tasks.FetchTask;

public final class ResetTask implements Runnable {
    public final int kind;
    public final long value;
    public final EventTracker owner;

    public ResetTask(EventTracker eventTracker, long value, int kind) {
        this.kind = kind;
        this.value = value;
        Objects.requireNonNull(eventTracker);
        this.owner = eventTracker;
    }

    // kind 0 stores the session timeout; any other kind resets the analytics data.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MeasurementService measurementService = this.owner.service;
                MeasurementService.requireState(measurementService.state);
                measurementService.state.sessionTimeout.setLong(this.value);
                MeasurementService.requireLogger(measurementService.logger);
                measurementService.logger.logChannel.logValue(Long.valueOf(this.value), "Session timeout duration set");
                return;
            default:
                EventTracker eventTracker = this.owner;
                eventTracker.checkThread();
                eventTracker.checkInitialized();
                MeasurementService service = eventTracker.service;
                MeasurementService.requireLogger(service.logger);
                service.logger.logChannel.log("Resetting analytics data (FE)");
                SessionHost session = service.session;
                MeasurementService.requireSession(session);
                session.checkThread();
                SessionTimer timer = session.timer;
                // Cancels the pending timeout and sets both timer marks to the same current
                // elapsed-realtime reading, so the timer restarts from zero.
                timer.timeout.cancel();
                timer.parent.service.clock.getClass();
                timer.lastTime = timer.startTime = SystemClock.elapsedRealtime();
                service.identifiers().reset();
                // Read before the settings below are cleared, then used both for the stored flag
                // and for the tracker's own field.
                boolean disabled = !service.isEnabled();
                SessionState settings = service.state;
                MeasurementService.requireState(settings);
                settings.resetTime.setLong(this.value);
                MeasurementService settingsService = settings.service;
                SessionState serviceSettings = settingsService.state;
                MeasurementService.requireState(serviceSettings);
                // Only a non-empty cachedText is cleared; an empty one is left as it is.
                if (!TextUtils.isEmpty(serviceSettings.cachedText.getString())) {
                    settings.cachedText.setString(null);
                }
                settings.lastTimestamp.setLong(0L);
                settings.lastDuration.setLong(0L);
                // When the config has an override, the stored disabled flag is left unchanged.
                if (!settingsService.config.hasOverride()) {
                    settings.storeDisabled(disabled);
                }
                settings.pendingText.setString(null);
                settings.lastCount.setLong(0L);
                settings.savedData.write(null);
                MeasurementQueue queue = service.queue();
                queue.checkThread();
                queue.checkInitialized();
                // The request info is built before pending work and storage are wiped, then handed
                // to a new FetchTask posted on the queue.
                RequestInfo requestInfo = queue.buildRequestInfo(false);
                queue.clearPending();
                queue.service.storage().wipe();
                queue.post(new FetchTask(queue, requestInfo));
                MeasurementService.requireSession(session);
                session.activity.clear();
                eventTracker.disabled = disabled;
                // Loads into a fresh reference that nothing else holds, so the loaded value is not
                // kept here.
                service.queue().loadInto(new AtomicReference<>());
                return;
        }
    }
}
