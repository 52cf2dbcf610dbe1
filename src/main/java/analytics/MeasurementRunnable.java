package analytics;

// Runs the queue's pending work once the service is connected.
public final class MeasurementRunnable implements Runnable {
    public final MeasurementQueue queue;

    /**
     * kind is not kept; run() flushes the queue's pending work.
     */
    public MeasurementRunnable(MeasurementQueue queue, int kind) {
        this.queue = queue;
    }

    @Override
    public void run() {
        queue.runPending();
    }
}
