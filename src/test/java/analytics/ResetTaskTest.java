package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.List;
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
    private final SessionState state = service.state;

    @Test
    public void kindZeroStoresSessionTimeoutThenLogs() {
        new ResetTask(service.eventTracker, 5000, 0).run();
        assertEquals(5000, state.sessionTimeout.get());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FA");
        assertEquals("Session timeout duration set: 5000", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void otherKindsResetAnalyticsData() throws Exception {
        state.cachedText.setString("c");
        state.pendingText.setString("p");
        state.lastCount.setLong(3);
        state.storeDisabled(true);
        service.eventTracker.dispatchEvent("e", "app", 1, 1, new Bundle(), true, false, false);
        service.queue().pending.add(() -> { });
        String oldId = service.identifiers().appInstanceId;
        FutureTask<Void> reset = new FutureTask<>(new ResetTask(service.eventTracker, 42, 1), null);
        service.executor.post(reset);
        reset.get();
        assertNull(state.cachedText.get());
        assertNull(state.pendingText.get());
        assertEquals(0, state.lastCount.get());
        assertEquals(42, state.resetTime.get());
        assertEquals(0, DatabaseUtils.queryNumEntries(service.storage().database(), "raw_events"));
        SessionTimer timer = service.session.timer;
        assertEquals(SystemClock.elapsedRealtime(), timer.startTime);
        assertEquals(timer.startTime, timer.lastTime);
        String newId = service.identifiers().appInstanceId;
        assertNotEquals(oldId, newId);
        assertEquals(newId, ((FetchTask) service.queue().pending.get(0)).info.appInstanceId);
        assertEquals(2, service.queue().pending.size());
        assertTrue(service.eventTracker.disabled);
    }

    @Test(expected = IllegalStateException.class)
    public void resetOffWorkerThreadFails() {
        new ResetTask(service.eventTracker, 0, 1).run();
    }
}
