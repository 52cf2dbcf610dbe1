/*
 * Sets the attempt count directly, then checks computeNextRunTime against now plus the expected
 * delay within one second: 15 minutes at one attempt, 30 at two, and at most 6 hours by nine
 * attempts.
 */
package analytics;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadBackoffTest {
    private final UploadBackoff backoff = new UploadBackoff(new AnalyticsContext(new MeasurementService(RuntimeEnvironment.getApplication())));

    private void assertDelay(int attempts, long delay) {
        backoff.attempts = attempts;
        assertTrue(Math.abs(backoff.computeNextRunTime() - System.currentTimeMillis() - delay) < 1000);
    }

    @Test
    public void delayDoublesUpToMax() {
        assertDelay(1, 900000);
        assertDelay(2, 1800000);
        assertDelay(9, 21600000);
    }
}
