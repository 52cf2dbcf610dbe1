// Stands in for the messaging plugin's job-intent service base: queues the intents it is started with and drains them on a worker.
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.adapter.ServiceBinding;
import app.fragment.DispatchRunnable;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class a_2 extends Service {
    public jobs.JobEngine X;
    public final ArrayList c0 = new ArrayList();
    ServiceBinding processor;
    final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        X = new jobs.JobEngine(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return X.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (c0) {
            c0.add(new jobs.WorkItem() {
                public Intent getIntent() {
                    return intent;
                }

                public void complete() {
                    stopSelf(startId);
                }
            });
            b();
        }
        return START_REDELIVER_INTENT;
    }

    /** Starts draining the queues unless a drain is already running. */
    public void b() {
        synchronized (c0) {
            if (processor == null) {
                processor = new ServiceBinding(17, false);
                processor.first = worker;
                processor.second = new Handler(Looper.getMainLooper());
                processor.third = this;
                worker.execute(new DispatchRunnable(17, processor));
            }
        }
    }

    /** Called on the main thread when a drain has found both queues empty. */
    public void c() {
        synchronized (c0) {
            processor = null;
            if (c0.size() > 0) {
                b();
            }
        }
    }
}
