/*
 * Runnable that, each time it runs, hands its request info to the queue's send; queue and info are
 * both fixed at construction.
 */
package tasks;

import analytics.MeasurementQueue;
import analytics.RequestInfo;

// Tells the service about the reset app.
public class FetchTask implements Runnable {
    public final MeasurementQueue queue;
    public final RequestInfo info;

    public FetchTask(MeasurementQueue queue, RequestInfo info) {
        this.queue = queue;
        this.info = info;
    }

    @Override
    public void run() {
        queue.send(info);
    }
}
