/*
 * Runs small deferred jobs, each instance pairing a kind code with a target object. run() casts
 * the target to the type that kind expects and does that job: draining a job-service work queue or
 * a serial executor's queue, analytics session and upload work, wake-lock timeouts, LiveData value
 * delivery, list auto-scrolling and more. Kinds 17 and 16 work together: the work-queue drain
 * posts a kind-16 instance wrapping itself to report completion. Kind 23 reposts itself every
 * animation frame until scrolling stops. Typed constructors set the kind for their target.
 */
package app.fragment;

import app.adapter.ChannelHandlerBridge;
import app.adapter.ServiceBinding;

import common.Validator;

import scanner.AppHolder;
import scanner.ZoomController;
import scanner.ZoomReason;

import analytics.AnalyticsContext;
import analytics.AppEvents;
import analytics.BackgroundEvent;
import analytics.ChannelBuilder;
import analytics.ClientProvider;
import analytics.ConfigHelper;
import analytics.ConnectionHelper;
import analytics.ElapsedTimer;
import analytics.EventCollector;
import analytics.EventDatabase;
import analytics.EventRunnable;
import analytics.EventTracker;
import analytics.ExecutorHelper;
import analytics.MeasurementBinder;
import analytics.MeasurementQueue;
import analytics.MeasurementRunnable;
import analytics.MeasurementService;
import analytics.PackageInfoHelper;
import analytics.ReportScheduler;
import analytics.SessionFlags;
import analytics.SessionHost;
import analytics.SessionInfo;
import analytics.SessionRunnable;
import analytics.SessionState;
import analytics.TimeSource;
import analytics.TimerHandle;
import analytics.UploadDispatcher;
import analytics.UploadHelper;
import analytics.UploadScheduler;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;

import com.google.common.util.concurrent.ListenableFuture;

import service.ServiceRef;

import io.flutter.plugin.editing.SessionHolder;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.plugins.firebase.messaging.JobIntentService;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import widget.OverflowController;
import widget.StatefulView;

import api.AuthSession;
import api.ClientState;
import api.TaskHost;
import api.TaskListener;

import biometric.DialogHost;

import callback.CallbackRunnable;

import common.ApiClient;

import executor.ExecutorState;
import executor.SerialExecutor;
import executor.TimeoutTask;

import jobs.JobEngine;
import jobs.WorkItem;
import jobs.WorkItemImpl;

import logging.Logger;

import result.ErrorResult;

import rpc.ResponseHandler;

import scroll.ScrollAnimator;
import scroll.SmoothScroller;

import setup.InitParams;

import ui.ViewHolder;

import wakelock.WakeLockHolder;

/* Runs one of several small tasks on its target; kind selects which. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); a value with no matching case reaches the default branch, which
     * throws NullPointerException.
     */
    public final int kind;
    /**
     * Object the chosen job works on; its runtime type must match the cast in that kind's branch,
     * or ClassCastException is thrown.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Loops until no work remains. Each pass takes one item, first from the job engine and then
     * from the compat queue. It hands the item's intent to the Dart background handler and then
     * completes the item.
     */
    private final void drainWorkQueue() {
        while (true) {
            JobIntentService jobService = (JobIntentService) ((ServiceBinding) this.target).third;
            JobEngine jobEngine = jobService.jobEngine;
            WorkItem workItem = null;
            if (jobEngine != null) {
                JobWorkItem jobWorkItem = null;
                // params is read under the engine's lock; a SecurityException from dequeueWork is
                // logged and treated as no work.
                synchronized (jobEngine.lock) {
                    JobParameters jobParameters = jobEngine.params;
                    if (jobParameters != null) {
                        try {
                            jobWorkItem = jobParameters.dequeueWork();
                        } catch (SecurityException e) {
                            Log.e("JobServiceEngineImpl", "Failed to run mParams.dequeueWork()!", e);
                        }
                    }
                }
                if (jobWorkItem != null) {
                    // Intent extras must unmarshal with the service's class loader before the item
                    // is wrapped.
                    jobWorkItem.getIntent().setExtrasClassLoader(jobEngine.service.getClassLoader());
                    workItem = new WorkItemImpl(jobEngine, jobWorkItem);
                }
            }
            // Fall back to the compat queue when the job engine has no work
            if (workItem == null) {
                synchronized (jobService.compatQueue) {
                    if (jobService.compatQueue.size() > 0) {
                        workItem = (WorkItem) jobService.compatQueue.remove(0);
                    }
                }
            }
            // Once both queues are empty, a kind-16 runnable wrapping this one is posted to the
            // binding's handler so the service's processorFinished runs there, and the loop ends.
            if (workItem == null) {
                ((Handler) ((ServiceBinding) this.target).second).post(new DispatchRunnable(16, this));
                return;
            } else {
                Intent intent = workItem.getIntent();
                FlutterFirebaseMessagingBackgroundService backgroundService = (FlutterFirebaseMessagingBackgroundService) jobService;
                // A nonzero stored callback handle means a background handler was registered; 0
                // (also the default when the key is absent) only logs a warning.
                if (AppHolder.context.getSharedPreferences("io.flutter.firebase.messaging.callback", Context.MODE_PRIVATE).getLong("callback_handle", 0L) != 0) {
                    List pendingMessages = FlutterFirebaseMessagingBackgroundService.messagingQueue;
                    boolean queued = false;
                    // Checked under the queue's lock: until the background executor has started,
                    // intents are held in messagingQueue instead of dispatched.
                    synchronized (pendingMessages) {
                        if (!FlutterFirebaseMessagingBackgroundService.backgroundExecutor.started.get()) {
                            Log.i("FLTFireMsgService", "Service has not yet started, messages will be queued.");
                            pendingMessages.add(intent);
                            queued = true;
                        }
                    }
                    if (!queued) {
                        // Blocks this worker until the main-looper CallbackRunnable counts the
                        // latch down, so intents are handled one at a time; an interruption only
                        // logs and continues.
                        CountDownLatch countDownLatch = new CountDownLatch(1);
                        new Handler(backgroundService.getMainLooper()).post(new CallbackRunnable(intent, countDownLatch));
                        try {
                            countDownLatch.await();
                        } catch (InterruptedException e) {
                            Log.i("FLTFireMsgService", "Exception waiting to execute Dart callback", e);
                        }
                    }
                } else {
                    Log.w("FLTFireMsgService", "A background message could not be handled in Dart as no onBackgroundMessage handler has been registered.");
                }
                // Reached in every branch, including when the intent was only queued or no handler
                // was registered.
                workItem.complete();
            }
        }
    }

    /**
     * Runs the SerialExecutor's queued tasks until the queue is empty, with one drain at a time.
     * The first pass claims the executor: if it is already RUNNING, another drain owns it and this
     * returns; otherwise runCount is bumped and state set to RUNNING. On an empty poll, state goes
     * back to IDLE while the queue lock is still held.
     */
    public void drainSequentialQueue() {
        Runnable task;
        boolean interrupted = false;
        try {
            boolean started = false;
            while (true) {
                synchronized (((SerialExecutor) this.target).queue) {
                    if (!started) {
                        SerialExecutor serialExecutor = (SerialExecutor) this.target;
                        if (serialExecutor.state == ExecutorState.RUNNING) {
                            return;
                        }
                        serialExecutor.runCount++;
                        serialExecutor.state = ExecutorState.RUNNING;
                        started = true;
                    }
                    task = ((SerialExecutor) this.target).queue.poll();
                    if (task == null) {
                        ((SerialExecutor) this.target).state = ExecutorState.IDLE;
                        return;
                    }
                }
                // Clears the interrupt flag before each task so one task's interrupt does not
                // carry into the next; the finally block restores the flag if any interrupt was
                // seen.
                interrupted |= Thread.interrupted();
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Logger.error("SequentialExecutor", "Exception while executing runnable " + task, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        Future future;
        switch (this.kind) {
            case 0:
                BaseFragment baseFragment = (BaseFragment) this.target;
                // Dismisses as though the dialog closed, passing no DialogInterface.
                baseFragment.dismissListener.onDismiss(null);
                return;
            case 1:
                FragmentContainer fragmentContainer = (FragmentContainer) this.target;
                if (fragmentContainer.binding != null) {
                    if (fragmentContainer.binding == null) {
                        ServiceBinding serviceBinding = new ServiceBinding(1, false);
                        Object placeholder = FragmentContainer.PLACEHOLDER;
                        serviceBinding.first = placeholder;
                        serviceBinding.second = placeholder;
                        serviceBinding.third = placeholder;
                        fragmentContainer.binding = serviceBinding;
                    }
                    return;
                }
                return;
            case 2:
                ((FragmentManagerHost) this.target).getClass();
                // Always throws once getClass() has confirmed the target is non-null.
                throw new IllegalStateException("FragmentManager has not been attached to a host.");
            case 3:
                // Only the run that swaps pending from non-null to null removes the timeout
                // callback, so repeated runs remove it at most once.
                ServiceBinding timeoutBinding = (ServiceBinding) this.target;
                if (((TimeoutTask) timeoutBinding.third).pending.getAndSet(null) != null) {
                    ((Handler) timeoutBinding.first).removeCallbacks((TimeoutTask) timeoutBinding.third);
                    return;
                }
                return;
            case 4:
                try {
                    drainSequentialQueue();
                    return;
                } catch (Error e) {
                    // An escaping Error would leave the state RUNNING; resetting it to IDLE under
                    // the queue lock lets a later drain claim the executor before the Error is
                    // rethrown.
                    synchronized (((SerialExecutor) this.target).queue) {
                        ((SerialExecutor) this.target).state = ExecutorState.IDLE;
                    }
                    throw e;
                }
            // Cancels the future and interrupts it if it is running.
            case 5:
                ((ListenableFuture) this.target).cancel(true);
                return;
            case 6:
                ViewHolder viewHolder = (ViewHolder) this.target;
                // Drops both references held by the view holder.
                viewHolder.second = null;
                viewHolder.first = null;
                return;
            case 7:
                ZoomController zoomController = (ZoomController) this.target;
                // Zoom resets to 1 only when all of these hold under the lock: state is 2, not
                // closing, a live zoom future exists, zoom is above 1.0, and idle time is at least
                // the reset delay. For example, zoom 2.0 with 3000 ms idle and a 2000 ms delay
                // resets.
                synchronized (zoomController.lock) {
                    if (zoomController.state == 2 && !zoomController.closing.get() && (future = zoomController.zoomFuture) != null && !future.isCancelled() && zoomController.zoomRatio > 1.0f && zoomController.idleMillis() >= zoomController.config.resetDelay) {
                        ZoomController.LOG.debug("Reset zoom = 1");
                        zoomController.setZoom(1.0f, ZoomReason.SCANNER_AUTO_ZOOM_AUTO_RESET, null);
                    }
                }
                return;
            case 8:
                EventDatabase eventDatabase = (EventDatabase) this.target;
                try {
                    // Sets elapsed_time to 0 on every raw_events row (null where clause); a
                    // SQLiteException is logged through the service's error log instead of
                    // propagating.
                    SQLiteDatabase database = eventDatabase.database();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("elapsed_time", 0L);
                    database.update("raw_events", contentValues, null, null);
                    return;
                } catch (SQLiteException e) {
                    MeasurementService measurementService = (MeasurementService) eventDatabase.service;
                    AppEvents appEvents = measurementService.events;
                    MeasurementService.ensureInitialized(appEvents);
                    appEvents.error.logArg(e, "Failed to remove elapsed times from raw events table");
                    return;
                }
            // Resumes processing of the upload context's pending queue.
            case 9:
                ((UploadScheduler) this.target).context.processQueue();
                return;
            case 10:
                MeasurementQueue measurementQueue = ((MeasurementBinder) this.target).queue;
                Context context = ((MeasurementService) measurementQueue.service).context;
                // Connects the queue to the measurement service component within this app's
                // context.
                measurementQueue.connectTo(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            case 11:
                MeasurementQueue measurementQueue2 = ((MeasurementBinder) ((ServiceRef) this.target).binder).queue;
                ExecutorHelper executorHelper = ((MeasurementService) measurementQueue2.service).executor;
                MeasurementService.ensureInitialized(executorHelper);
                // Posts the queue work to the measurement executor rather than running it on this
                // thread.
                executorHelper.post(new MeasurementRunnable(measurementQueue2, 0));
                return;
            case 12:
                BackgroundEvent backgroundEvent = (BackgroundEvent) this.target;
                // Background transition, run on the worker thread. It marks the session
                // backgrounded, records elapsed time unless config is restricted, sends session
                // info, then may schedule a batch upload.
                SessionHost sessionHost = (SessionHost) backgroundEvent.tracker.host;
                sessionHost.ensureWorkerThread();
                MeasurementService measurementService2 = (MeasurementService) sessionHost.service;
                AppEvents appEvents2 = measurementService2.events;
                MeasurementService.ensureInitialized(appEvents2);
                appEvents2.info.log("Application going to the background");
                SessionState sessionState = measurementService2.sessionState;
                MeasurementService.ensureNotNull(sessionState);
                sessionState.backgrounded.set(true);
                sessionHost.ensureWorkerThread();
                sessionHost.inBackground = true;
                ConfigHelper configHelper = measurementService2.config;
                if (!configHelper.isRestricted()) {
                    long elapsed = backgroundEvent.elapsedTime;
                    ElapsedTimer elapsedTimer = sessionHost.timer;
                    // Records this event's elapsed time, then cancels the timer's pending task.
                    elapsedTimer.record(elapsed, false, false);
                    elapsedTimer.pendingTask.cancel();
                }
                AppEvents appEvents3 = measurementService2.events;
                MeasurementService.ensureInitialized(appEvents3);
                appEvents3.debug.logArg(backgroundEvent.timestampMillis, "Application backgrounded at: timestamp_millis");
                EventTracker eventTracker = measurementService2.eventTracker;
                MeasurementService.ensureRegistered(eventTracker);
                eventTracker.ensureWorkerThread();
                eventTracker.ensureReady();
                MeasurementService measurementService3 = (MeasurementService) eventTracker.service;
                MeasurementQueue measurementQueue3 = measurementService3.queue();
                measurementQueue3.ensureWorkerThread();
                measurementQueue3.ensureReady();
                // An attached service older than 242600 gets no session info
                boolean outdatedService = false;
                if (measurementQueue3.hasService()) {
                    PackageInfoHelper packageInfoHelper = ((MeasurementService) measurementQueue3.service).packageInfo;
                    MeasurementService.ensureNotNull(packageInfoHelper);
                    outdatedService = packageInfoHelper.serviceVersion() < 242600;
                }
                // Session info is built and enqueued when no service is attached, or when the
                // attached service is not outdated.
                if (!outdatedService) {
                    MeasurementQueue measurementQueue4 = measurementService3.queue();
                    measurementQueue4.ensureWorkerThread();
                    measurementQueue4.ensureReady();
                    SessionInfo sessionInfo = measurementQueue4.buildSessionInfo(true);
                    measurementQueue4.enqueue(new SessionRunnable(measurementQueue4, sessionInfo, 0));
                }
                if (configHelper.isEnabled(null, SessionFlags.BATCH_UPLOAD)) {
                    PackageInfoHelper packageInfoHelper2 = measurementService2.packageInfo;
                    MeasurementService.ensureNotNull(packageInfoHelper2);
                    Context context2 = measurementService2.context;
                    long latency;
                    // Fast upload uses a fixed 1000 ms minimum latency; otherwise the package's
                    // UPLOAD_LATENCY setting is used.
                    if (packageInfoHelper2.isFastUploadEnabled(context2.getPackageName(), configHelper.uploadSettings)) {
                        latency = 1000;
                    } else {
                        latency = configHelper.getLong(context2.getPackageName(), SessionFlags.UPLOAD_LATENCY);
                    }
                    MeasurementService.ensureInitialized(appEvents3);
                    Long latencyValue = Long.valueOf(latency);
                    appEvents3.verbose.logArg(latencyValue, "[sgtm] Scheduling batch upload with minimum latency in millis");
                    MeasurementService.ensurePresent(measurementService2.batchUploader);
                    // The batch upload is scheduled only when BATCH_UPLOAD is enabled; otherwise
                    // backgrounding ends after the session step.
                    measurementService2.batchUploader.schedule(latency);
                    return;
                }
                return;
            case 13:
                // Sets up the upload controller on the worker thread in a set order: upload
                // helper, database, config client, connection helper, event collector, report
                // scheduler, upload dispatcher and upload scheduler. Each component is initialized
                // before it is stored on the context.
                AnalyticsContext analyticsContext = (AnalyticsContext) this.target;
                analyticsContext.worker().ensureWorkerThread();
                analyticsContext.uploadHelper = new UploadHelper(analyticsContext);
                EventDatabase eventDatabase2 = new EventDatabase(analyticsContext);
                eventDatabase2.initialize();
                analyticsContext.database = eventDatabase2;
                ConfigHelper config = analyticsContext.config();
                ClientProvider clientProvider = analyticsContext.clientProvider;
                Validator.checkNotNull(clientProvider);
                config.clientProvider = clientProvider;
                ConnectionHelper connectionHelper = new ConnectionHelper(analyticsContext);
                connectionHelper.initialize();
                analyticsContext.connectionHelper = connectionHelper;
                EventCollector eventCollector = new EventCollector(analyticsContext);
                eventCollector.initialize();
                analyticsContext.eventCollector = eventCollector;
                ReportScheduler reportScheduler = new ReportScheduler(analyticsContext, 1);
                reportScheduler.initialize();
                analyticsContext.reportScheduler = reportScheduler;
                UploadDispatcher uploadDispatcher = new UploadDispatcher(analyticsContext);
                uploadDispatcher.initialize();
                analyticsContext.uploadDispatcher = uploadDispatcher;
                analyticsContext.uploadScheduler = new UploadScheduler(analyticsContext);
                // A mismatch between the registered and expected component counts is only logged;
                // setup still completes.
                if (analyticsContext.registeredCount != analyticsContext.expectedCount) {
                    AppEvents logger = analyticsContext.logger();
                    Integer registered = Integer.valueOf(analyticsContext.registeredCount);
                    Integer expected = Integer.valueOf(analyticsContext.expectedCount);
                    logger.error.logArgs(registered, expected, "Not all upload components initialized");
                }
                // The context is marked initialized before database cleanup and queue processing
                // begin.
                analyticsContext.initialized.set(true);
                analyticsContext.logger().verbose.log("UploadController is now fully initialized");
                analyticsContext.worker().ensureWorkerThread();
                EventDatabase eventDatabase3 = analyticsContext.database;
                AnalyticsContext.requireInitialized(eventDatabase3);
                eventDatabase3.cleanup();
                EventDatabase eventDatabase4 = analyticsContext.database;
                AnalyticsContext.requireInitialized(eventDatabase4);
                eventDatabase4.ensureWorkerThread();
                eventDatabase4.ensureReady();
                // Stale trigger URIs are purged only when the database is available and the
                // max-age flag is nonzero; 0 disables the purge.
                if (eventDatabase4.isAvailable() && ((Long) SessionFlags.TRIGGER_URI_MAX_AGE.get(null)).longValue() != 0) {
                    SQLiteDatabase writable = eventDatabase4.database();
                    MeasurementService measurementService4 = (MeasurementService) eventDatabase4.service;
                    measurementService4.clock.getClass();
                    // Deletes rows whose timestamp differs from now by more than the max age in
                    // either direction. For example, with a max age of 86400000 ms, a row stamped
                    // 90000000 ms ago is deleted.
                    int rowsDeleted = writable.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(SessionFlags.TRIGGER_URI_MAX_AGE.get(null))});
                    if (rowsDeleted > 0) {
                        AppEvents appEvents4 = measurementService4.events;
                        MeasurementService.ensureInitialized(appEvents4);
                        appEvents4.verbose.logArg(Integer.valueOf(rowsDeleted), "Deleted stale trigger uris. rowsDeleted");
                    }
                }
                // First-open time is set to now only while it is still unset (0); an existing
                // value is kept.
                if (analyticsContext.connectionHelper.firstOpenTime.get() == 0) {
                    TimeSource timeSource = analyticsContext.connectionHelper.firstOpenTime;
                    analyticsContext.clock().getClass();
                    timeSource.set(System.currentTimeMillis());
                }
                // Queue processing starts only after every component is in place.
                analyticsContext.processQueue();
                return;
            case 14:
                // Schedules the batch upload after the configured UPLOAD_DELAY.
                MeasurementService measurementService5 = (MeasurementService) ((ChannelBuilder) this.target).service;
                MeasurementService.ensurePresent(measurementService5.batchUploader);
                measurementService5.batchUploader.schedule(((Long) SessionFlags.UPLOAD_DELAY.get(null)).longValue());
                return;
            case 15:
                MeasurementService measurementService6 = (MeasurementService) this.target;
                PackageInfoHelper packageInfoHelper3 = measurementService6.packageInfo;
                MeasurementService.ensureNotNull(packageInfoHelper3);
                packageInfoHelper3.ensureWorkerThread();
                // Eligibility 1 cancels any pending tracker timer and runs trigger registration on
                // a new thread; any other value only logs a warning.
                if (packageInfoHelper3.triggerEligibility() == 1) {
                    EventTracker eventTracker2 = measurementService6.eventTracker;
                    MeasurementService.ensureRegistered(eventTracker2);
                    eventTracker2.ensureWorkerThread();
                    TimerHandle timerHandle = eventTracker2.timer;
                    if (timerHandle != null) {
                        timerHandle.cancel();
                    }
                    MeasurementService.ensureRegistered(eventTracker2);
                    EventRunnable eventRunnable = new EventRunnable(eventTracker2, 3);
                    new Thread(eventRunnable).start();
                    return;
                }
                AppEvents appEvents5 = measurementService6.events;
                MeasurementService.ensureInitialized(appEvents5);
                appEvents5.warn.log("registerTrigger called but app not eligible");
                return;
            // The target is the kind-17 drain runnable that posted this one; its binding's service
            // is told that processing finished.
            case 16:
                ((JobIntentService) ((ServiceBinding) ((DispatchRunnable) this.target).target).third).processorFinished();
                return;
            case 17:
                drainWorkQueue();
                return;
            case 18:
                WakeLockHolder wakeLockHolder = (WakeLockHolder) this.target;
                // On timeout, a lock that is still held is force-released. If it is held even
                // after that, count is set to 1 so a single release drops it.
                synchronized (wakeLockHolder.lock) {
                    boolean held = wakeLockHolder.isHeld();
                    String tag = wakeLockHolder.tag;
                    if (held) {
                        Log.e("WakeLock", String.valueOf(tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLockHolder.forceRelease();
                        if (wakeLockHolder.isHeld()) {
                            wakeLockHolder.count = 1;
                            wakeLockHolder.release();
                        }
                    }
                }
                return;
            case 19:
                LiveData liveData = (LiveData) this.target;
                Object pendingData;
                // Takes the pending value and resets it to NOT_SET under the data lock, then sets
                // it outside the lock, so posts made before this runs deliver only the latest
                // value.
                synchronized (liveData.mDataLock) {
                    pendingData = liveData.mPendingData;
                    liveData.mPendingData = LiveData.NOT_SET;
                }
                liveData.setValue(pendingData);
                return;
            case 20:
                Object value = ((ChannelHandlerBridge) this.target).value;
                return;
            case 21:
                StatefulView statefulView = (StatefulView) this.target;
                // Clears the pending update before refreshing the drawable state.
                statefulView.pendingUpdate = null;
                statefulView.drawableStateChanged();
                return;
            case 22:
                Toolbar toolbar = (Toolbar) this.target;
                // Shows the overflow menu only when the toolbar has a menu view with a presenter;
                // otherwise nothing happens.
                ActionMenuView actionMenuView = toolbar.menuView;
                if (actionMenuView != null) {
                    OverflowController presenter = actionMenuView.presenter;
                    if (presenter != null) {
                        presenter.showOverflow();
                        return;
                    }
                    return;
                }
                return;
            case 23:
                SmoothScroller smoothScroller = (SmoothScroller) this.target;
                // Handles one auto-scroll frame and reposts itself each frame until one of the
                // stop checks clears animating.
                if (smoothScroller.animating) {
                    // A reset restarts the animator clock at now, with no stop time set.
                    if (smoothScroller.needsReset) {
                        smoothScroller.needsReset = false;
                        ScrollAnimator scrollAnimator = smoothScroller.animator;
                        scrollAnimator.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollAnimator.stopTime = -1L;
                        scrollAnimator.lastTime = scrollAnimator.startTime;
                        scrollAnimator.stopValue = 0.5f;
                    }
                    ScrollAnimator scrollAnimator = smoothScroller.animator;
                    // Stops once a stop time is set and its ramp-down period has passed, or when
                    // the target can no longer scroll.
                    if (scrollAnimator.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollAnimator.stopTime + scrollAnimator.rampDown) {
                        smoothScroller.animating = false;
                        return;
                    }
                    if (!smoothScroller.canTargetScroll()) {
                        smoothScroller.animating = false;
                        return;
                    }
                    // Sends one ACTION_CANCEL to the target so it drops the touch gesture in
                    // progress, then recycles the event.
                    if (smoothScroller.needsCancel) {
                        smoothScroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        smoothScroller.target.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    if (scrollAnimator.lastTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    float progress = scrollAnimator.valueAt(currentAnimationTimeMillis);
                    long elapsedMillis = currentAnimationTimeMillis - scrollAnimator.lastTime;
                    scrollAnimator.lastTime = currentAnimationTimeMillis;
                    // The factor 4p(1-p) is 0 at p = 0 or 1 and peaks at 1 when p = 0.5. For
                    // example, 16 ms elapsed at p = 0.5 with scale 2 scrolls by 32, and the int
                    // cast truncates toward zero.
                    float scrollDelta = ((float) elapsedMillis) * ((progress * 4.0f) + ((-4.0f) * progress * progress)) * scrollAnimator.scale;
                    smoothScroller.listView.scrollListBy((int) scrollDelta);
                    smoothScroller.target.postOnAnimation(this);
                    return;
                }
                return;
            case 24:
                ((DialogHost) this.target).getClass();
                // Only logs that the dialog was not reset.
                Log.w("FingerprintFragment", "Not resetting the dialog. Context is null.");
                return;
            case 25:
                IOException timeout = new IOException("TIMEOUT");
                // Fails the pending response with a TIMEOUT IOException; the warning is logged
                // only when fail returns true.
                if (((ResponseHandler) this.target).fail(timeout)) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 26:
                ((AuthSession) this.target).refresh();
                return;
            case 27:
                AuthSession authSession = (AuthSession) ((SessionHolder) this.target).session;
                // Disconnects the session's client with a message naming the client's class.
                String name = authSession.client.getClass().getName();
                ((ApiClient) authSession.client).disconnect(name.concat(" disconnecting because it was signed out."));
                return;
            case 28:
                // Delivers an error result with code 4 and no further data to the client's result
                // sink.
                ErrorResult errorResult = new ErrorResult(4, null, null);
                ((ClientState) this.target).resultSink.deliver(errorResult);
                return;
            default:
                throw null;
        }
    }

    /**
     * Kind 9 constructor; the flag is not stored.
     */
    public DispatchRunnable(UploadScheduler uploadScheduler, boolean flag) {
        this.kind = 9;
        Objects.requireNonNull(uploadScheduler);
        this.target = uploadScheduler;
    }

    public DispatchRunnable(MeasurementBinder measurementBinder) {
        this.kind = 10;
        Objects.requireNonNull(measurementBinder);
        this.target = measurementBinder;
    }

    /**
     * Kind 13 setup constructor; initParams is not stored.
     */
    public DispatchRunnable(AnalyticsContext analyticsContext, InitParams initParams) {
        this.kind = 13;
        Objects.requireNonNull(analyticsContext);
        this.target = analyticsContext;
    }

    /**
     * Checks that taskHost is non-null but stores the listener as the target.
     */
    public DispatchRunnable(TaskHost taskHost, TaskListener taskListener) {
        this.kind = 29;
        Objects.requireNonNull(taskHost);
        this.target = taskListener;
    }

    public DispatchRunnable(AuthSession authSession) {
        this.kind = 26;
        Objects.requireNonNull(authSession);
        this.target = authSession;
    }

    public DispatchRunnable(ClientState clientState) {
        this.kind = 28;
        Objects.requireNonNull(clientState);
        this.target = clientState;
    }

    /**
     * Kind 20 constructor; flags is ignored and the bridge is not null-checked.
     */
    public DispatchRunnable(ChannelHandlerBridge channelHandlerBridge, int flags) {
        this.kind = 20;
        this.target = channelHandlerBridge;
    }
}
