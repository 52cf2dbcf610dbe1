/*
 * Checks that a NamedTimestamp keeps its name and stamps SystemClock.elapsedRealtime at
 * construction; Robolectric's clock does not advance unless the test moves it, so exact equality
 * holds.
 */
package analytics;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NamedTimestampTest {
    @Test
    public void keepsNameAndElapsedRealtime() {
        NamedTimestamp stamp = new NamedTimestamp(new AnalyticsContext(new MeasurementService(RuntimeEnvironment.getApplication())), "n");
        assertEquals("n", stamp.name);
        assertEquals(SystemClock.elapsedRealtime(), stamp.startTime);
    }
}
