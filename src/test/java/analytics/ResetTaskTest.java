/*
 * Covers both branches of ResetTask. Kind 0 only stores the session timeout and logs it under the
 * FA tag. Any other kind resets analytics data, which the second test checks after seeding cached
 * text, a disabled flag, one raw event and a queue entry.
 */
package analytics;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.SystemClock;
import java.util.concurrent.FutureTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import tasks.FetchTask;

@RunWith(RobolectricTestRunner.class)
public class ResetTaskTest {
    private final MeasurementService service = new MeasurementService(RuntimeEnvironment.getApplication());

    @Test
    public void kindZeroStoresSessionTimeoutThenLogs() {
        new ResetTask(service.eventTracker, 5000, 0).run();
        assertEquals(5000, service.state.sessionTimeout.get());
        assertEquals("Session timeout duration set: 5000", ShadowLog.getLogsForTag("FA").get(0).msg);
    }

    @Test
    public void otherKindsResetAnalyticsData() throws Exception {
        service.state.cachedText.setString("c");
        service.state.storeDisabled(true);
        service.eventTracker.dispatchEvent("e", "o", 1, 1, new Bundle(), true, false, false);
        // A placeholder entry; the final check finds the FetchTask at index 0, so the placeholder
        // is gone after the reset.
        service.queue().pending.add(null);
        String oldId = service.identifiers().appInstanceId;
        ResetTask task = new ResetTask(service.eventTracker, 42, 1);
        // Run on the test thread the reset throws IllegalStateException; posted to the service
        // executor it completes, and get waits for it and rethrows any failure.
        assertThrows(IllegalStateException.class, task::run);
        FutureTask<Void> reset = new FutureTask<>(task, null);
        service.executor.post(reset);
        reset.get();
        assertNull(service.state.cachedText.get());
        assertEquals(42, service.state.resetTime.get());
        assertEquals(0, DatabaseUtils.queryNumEntries(service.storage().database(), "raw_events"));
        assertEquals(SystemClock.elapsedRealtime(), service.session.timer.startTime);
        String newId = service.identifiers().appInstanceId;
        assertNotEquals(oldId, newId);
        assertEquals(newId, ((FetchTask) service.queue().pending.get(0)).info.appInstanceId);
        // The disabled value stored before the reset is still seen by the tracker afterwards.
        assertTrue(service.eventTracker.disabled);
    }

}
