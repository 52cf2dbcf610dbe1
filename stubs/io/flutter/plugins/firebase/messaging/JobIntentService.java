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

import jobs.JobEngine;
import jobs.WorkItem;

public abstract class JobIntentService extends Service {
    public JobEngine jobEngine;
    public final ArrayList compatQueue = new ArrayList();
    ServiceBinding processor;
    final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        jobEngine = new JobEngine(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return jobEngine.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (compatQueue) {
            compatQueue.add(new WorkItem() {
                public Intent getIntent() {
                    return intent;
                }

                public void complete() {
                    stopSelf(startId);
                }
            });
            ensureProcessorRunning();
        }
        return START_REDELIVER_INTENT;
    }

    /** Starts draining the queues unless a drain is already running. */
    public void ensureProcessorRunning() {
        synchronized (compatQueue) {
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
    public void processorFinished() {
        synchronized (compatQueue) {
            processor = null;
            if (compatQueue.size() > 0) {
                ensureProcessorRunning();
            }
        }
    }
}
