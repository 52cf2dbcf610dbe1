/*
 * Receives the bind result for a MeasurementQueue. Connecting stores a proxy over the binder, so
 * enqueue runs tasks at once. Disconnecting clears the proxy, so tasks wait in pending again.
 */
package analytics;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.fragment.DispatchRunnable;
import service.ServiceRef;

public final class MeasurementBinder implements ServiceConnection {
    public final MeasurementQueue queue;

    public MeasurementBinder(MeasurementQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        queue.proxy = new ParcelListProxy(binder, MeasurementQueue.DESCRIPTOR, 1);
        new DispatchRunnable(11, new ServiceRef(this)).run();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        queue.proxy = null;
    }
}
