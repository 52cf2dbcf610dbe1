package analytics;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class MeasurementBinder implements ServiceConnection {
    public final MeasurementQueue queue;

    public MeasurementBinder(MeasurementQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        queue.proxy = new ParcelListProxy(binder, MeasurementQueue.DESCRIPTOR, 1);
        queue.service.executor.post(new MeasurementRunnable(queue, 0));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        queue.proxy = null;
    }
}
