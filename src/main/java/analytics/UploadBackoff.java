/*
 * Computes the next wall-clock time an upload may run, using a delay that doubles with each
 * attempt up to a configured maximum.
 */
package analytics;

import common.Validator;

public final class UploadBackoff {

    public final AnalyticsContext owner;
    public int attempts;
    public long nextRunTime;

    public UploadBackoff(AnalyticsContext context) {
        owner = context;
        attempts = 1;
        // With attempts at one, the first run time is the initial delay from now.
        nextRunTime = this.computeNextRunTime();
    }

    public final long computeNextRunTime() {
        Validator.checkNotNull(owner);
        long delay = Config.initialBackoff.get(null);
        long maxDelay = Config.maxBackoff.get(null);
        // Double the delay once per extra attempt, stopping at the maximum.
        for(int i = 1; i < this.attempts; i++) {
            // With an initial delay of 1000 and three attempts, the delay goes 1000, 2000, 4000;
            // doubling stops at the maximum, and Math.min trims any overshoot.
            delay += delay;
            if(delay >= maxDelay) {
                break;
            }
        }
        owner.getClock().getClass();
        long currentTimeMillis = System.currentTimeMillis();
        return Math.min(delay, maxDelay) + currentTimeMillis;
    }
}
