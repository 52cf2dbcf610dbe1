/*
 * Runs one EventDispatchTask against a fresh MeasurementService, then reads the raw_events row
 * back as a single SQL concatenation, so one string comparison checks every stored column.
 */
package analytics;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventDispatchTaskTest {
    @Test
    public void runRecordsEventUnchanged() {
        MeasurementService service = new MeasurementService(RuntimeEnvironment.getApplication());
        Bundle params = new Bundle();
        params.putLong("v", 7);
        new EventDispatchTask(service.eventTracker, "ev", "app", 5, 6, params, true, false, true).run();
        // The three flags passed as true, false, true are stored as 1, 0, 1, which gives the
        // trailing 101.
        assertEquals("ev app 5 6 {\"v\":7}101", DatabaseUtils.stringForQuery(service.storage().database(),
                "SELECT name||' '||origin||' '||timestamp||' '||elapsed_time||' '||params||consent||internal||realtime FROM raw_events", null));
    }
}
