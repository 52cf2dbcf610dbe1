/*
 * Runs DispatchRunnable with a kind code and a target, then checks the effect on that target. The
 * integer picks the action, so each test pairs a kind with the target type that action expects.
 * Several collaborators are covered too: SerialExecutor, ZoomController, a wake lock holder,
 * LiveData, the background messaging service, and the measurement service's storage, queue and
 * worker. Measurement tests push work onto service.executor through onWorker, wait for it, and
 * then query the SQLite tables directly. Main-looper delays are checked by reading or advancing
 * Robolectric's clock.
 */
package app.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.*;
import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.database.DatabaseUtils;
import android.graphics.drawable.StateListDrawable;
import android.os.*;
import android.widget.ListView;
import androidx.appcompat.widget.*;
import androidx.lifecycle.LiveData;
import api.*;
import app.*;
import app.adapter.*;
import com.google.common.util.concurrent.SettableFuture;
import common.ApiClient;
import executor.*;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.editing.SessionHolder;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import messaging.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import result.ResultSink;
import rpc.ResponseHandler;
import scanner.*;
import scroll.*;
import widget.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each test gets a fresh measurement service, whose storage, queue and worker executor the
     * helpers below share.
     */
    private final MeasurementService service = new MeasurementService(context);

    /**
     * Builds the runnable and runs it at once on the test thread.
     */
    private static void run(int kind, Object target) {
        new DispatchRunnable(kind, target).run();
    }

    /**
     * Posts the task to the service's worker thread and blocks until it finishes. get rethrows any
     * failure wrapped in ExecutionException.
     */
    private void onWorker(Runnable task) throws Exception {
        FutureTask<Void> done = new FutureTask<>(task, null);
        service.executor.post(done);
        done.get();
    }

    private long count(String table) {
        return DatabaseUtils.queryNumEntries(service.storage().database(), table);
    }

    /**
     * Logs one event, so the storage and upload tests have a raw event to act on.
     */
    private void event() {
        service.eventTracker.dispatchEvent("e", "o", System.currentTimeMillis(), 5, new Bundle(), true, false, false);
    }

    /**
     * Delay until the next main-looper task, measured against Robolectric's uptime clock.
     */
    private static Duration nextTaskIn() {
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().minusMillis(SystemClock.uptimeMillis());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void advance(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
    }

    /**
     * Polls up to 500 times, running due main-looper tasks and sleeping 10 ms between checks. Work
     * handed back from other threads therefore gets about 5 seconds before the assertion fails.
     */
    private static void awaitMain(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(0);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void trivialKinds() {
        // Kinds 0 and 1 only need to run without throwing. Kind 2 throws IllegalStateException for
        // a bare FragmentManagerHost.
        run(0, new BaseFragment());
        FragmentContainer container = new FragmentContainer();
        container.binding = new ServiceBinding(0, false);
        run(1, container);
        assertThrows(IllegalStateException.class, () -> run(2, new FragmentManagerHost()));
        SettableFuture<Object> future = SettableFuture.create();
        run(5, future);
        assertTrue(future.isCancelled());
        ui.ViewHolder holder = new ui.ViewHolder();
        holder.first = holder.second = context;
        run(6, holder);
        assertNull(holder.first);
        assertNull(holder.second);
        new DispatchRunnable(new ChannelHandlerBridge(0, null), 0).run();
        run(24, new biometric.DialogHost());
        // The two-object constructor with a fresh TaskHost ends in a NullPointerException.
        assertThrows(NullPointerException.class, () -> new DispatchRunnable(new TaskHost(), new TaskListener()).run());
    }

    @Test
    public void timeoutCancelled() {
        AtomicBoolean fired = new AtomicBoolean();
        TimeoutTask task = new TimeoutTask(() -> fired.set(true));
        ServiceBinding binding = new ServiceBinding(3, false);
        binding.first = new Handler(Looper.getMainLooper());
        binding.third = task;
        ((Handler) binding.first).postDelayed(task, 100);
        // Kind 3 removes the posted timeout and clears its pending reference, so idling past the
        // 100 ms delay never fires it.
        run(3, binding);
        idle(200);
        assertFalse(fired.get());
        assertNull(task.pending.get());
    }

    @Test
    public void serialExecutorDrainsInOrder() {
        List<Runnable> drains = new ArrayList<>();
        List<Integer> ran = new ArrayList<>();
        SerialExecutor executor = new SerialExecutor(drains::add);
        executor.execute(() -> { ran.add(1); run(4, executor); });
        // The throwing task is logged once under SequentialExecutor and does not stop the drain,
        // so 1 and then 2 still run.
        executor.execute(() -> { throw new IllegalStateException(); });
        executor.execute(() -> ran.add(2));
        drains.forEach(Runnable::run);
        assertEquals(Arrays.asList(1, 2), ran);
        assertEquals(1, ShadowLog.getLogsForTag("SequentialExecutor").size());
        // An AssertionError is not swallowed: it escapes the fourth drain, and the executor still
        // ends up IDLE.
        executor.execute(() -> { throw new AssertionError(); });
        assertThrows(AssertionError.class, () -> drains.get(3).run());
        assertEquals(ExecutorState.IDLE, executor.state);
    }

    @Test
    public void zoomResetsAfterIdleDelay() {
        ZoomController zoom = new ZoomController(new ZoomController.Config(100));
        zoom.state = 2;
        zoom.zoomRatio = 2f;
        zoom.zoomFuture = SettableFuture.create();
        // Run before the 100 ms delay has passed, kind 7 leaves the zoom untouched. After
        // advancing 100 ms, the same kind resets the ratio to 1 and records the auto-reset reason.
        run(7, zoom);
        assertNull(zoom.reason);
        advance(100);
        run(7, zoom);
        assertEquals(1f, zoom.zoomRatio, 0f);
        assertEquals(ZoomReason.SCANNER_AUTO_ZOOM_AUTO_RESET, zoom.reason);
    }

    @Test
    public void wakeLockForceReleasedOnTimeout() {
        wakelock.WakeLockHolder wakeLock = new wakelock.WakeLockHolder(context, "test");
        // Two acquires raise the count. Idling 1000 ms reaches the first timeout, which releases
        // the lock fully and zeroes the count even though the second acquire asked for 5000.
        wakeLock.acquire(1000);
        wakeLock.acquire(5000);
        idle(1000);
        assertFalse(wakeLock.isHeld());
        assertEquals(0, wakeLock.count);
    }

    @Test
    public void statefulViewRefreshesDrawableState() {
        StatefulView view = new StatefulView(context);
        StateListDrawable background = new StateListDrawable();
        view.setBackground(background);
        background.setState(new int[0]);
        view.pendingUpdate = () -> {};
        // Kind 21 clears pendingUpdate and pushes the view's drawable state to its background.
        run(21, view);
        assertNull(view.pendingUpdate);
        assertArrayEquals(view.getDrawableState(), background.getState());
    }

    @Test
    public void toolbarShowsOverflow() {
        Toolbar toolbar = new Toolbar(context);
        // Kind 22 has to cope with a toolbar that has no menu view, and then a menu view with no
        // presenter, before it can show the overflow.
        run(22, toolbar);
        toolbar.menuView = new ActionMenuView(context);
        run(22, toolbar);
        toolbar.menuView.presenter = new OverflowController();
        run(22, toolbar);
        assertTrue(toolbar.menuView.presenter.overflowShown);
    }

    @Test
    public void autoScrollSteps() {
        List<Integer> deltas = new ArrayList<>();
        List<Runnable> posted = new ArrayList<>();
        ListView list = new ListView(context) {
            @Override public void scrollListBy(int y) { deltas.add(y); }
            @Override public boolean canScrollList(int direction) { return direction == 1; }
            @Override public void postOnAnimation(Runnable action) { posted.add(action); }
        };
        ScrollAnimator animator = new ScrollAnimator(100, 100, 1f);
        SmoothScroller scroller = new SmoothScroller(list, animator);
        scroller.animating = scroller.needsReset = true;
        // The same runnable is run repeatedly, as a posted animation step would be.
        DispatchRunnable step = new DispatchRunnable(23, scroller);
        step.run();
        advance(100);
        step.run();
        // The first step scrolls 0 because no time has passed, and after 100 ms the step scrolls
        // 100. Each step that keeps animating reposts itself, which is why two actions were
        // posted.
        assertEquals(Arrays.asList(0, 100), deltas);
        assertEquals(2, posted.size());
        animator.stopTime = SystemClock.uptimeMillis();
        advance(101);
        // Past stopTime, the step ends the animation and posts nothing more.
        step.run();
        assertFalse(scroller.animating);
        assertEquals(2, posted.size());
    }

    @Test
    public void rpcTimeoutFailsResponseOnce() throws Exception {
        ResponseHandler handler = new ResponseHandler();
        run(25, handler);
        // The second run must leave the response alone; it stays failed with the TIMEOUT cause.
        run(25, handler);
        ExecutionException e = assertThrows(ExecutionException.class, handler.response::get);
        assertEquals("TIMEOUT", e.getCause().getMessage());
    }

    @Test
    public void authRefreshAndSignedOutDisconnect() {
        ApiClient client = new ApiClient();
        AuthSession session = new AuthSession(client);
        // The AuthSession constructor connects the client, and kind 27 on a holder of that session
        // disconnects it.
        new DispatchRunnable(session).run();
        assertTrue(client.connected);
        var holder = new SessionHolder();
        holder.session = session;
        run(27, holder);
        assertFalse(client.connected);
    }

    @Test
    public void errorResultDelivered() {
        ResultSink sink = new ResultSink();
        new DispatchRunnable(new ClientState(sink)).run();
        assertEquals(4, sink.result.code);
    }

    @Test
    public void liveDataPostsLatestValue() {
        LiveData live = new LiveData();
        List<Object> seen = new ArrayList<>();
        live.observeForever(seen::add);
        live.postValue("a");
        // Both posts happen before the main looper runs, so they collapse into one delivery of the
        // latest value and a is never seen.
        live.postValue("b");
        idle(0);
        assertEquals(Arrays.asList("b"), seen);
    }

    @Test
    public void backgroundMessagesDrained() throws Exception { // through the app's messaging channels
        // The started flag is static, so it is reset here so that earlier tests cannot affect this
        // one.
        FlutterFirebaseMessagingBackgroundService.backgroundExecutor.started.set(false);
        Service service = Robolectric.buildService(FlutterFirebaseMessagingBackgroundService.class).create().get();
        // With no callback handle stored yet, this intent is not queued, and the service stops
        // itself with start id 1.
        service.onStartCommand(new Intent("dropped"), 0, 1);
        awaitMain(() -> shadowOf(service).getStopSelfId() == 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String channel = "plugins.flutter.io/firebase_messaging";
        // Starting the background isolate stores the plugin callback handle, 77, in shared
        // preferences.
        MainActivityTest.call(activity, channel, "Messaging#startBackgroundIsolate", Map.of("pluginCallbackHandle", 77, "userCallbackHandle", 88));
        assertEquals(77, context.getSharedPreferences("io.flutter.firebase.messaging.callback", 0).getLong("callback_handle", 0));
        Intent queued = new Intent().putExtra("k", "v");
        // Before the background channel is initialized, the intent is queued rather than sent, and
        // the service still stops with id 2.
        service.onStartCommand(queued, 0, 2);
        awaitMain(() -> shadowOf(service).getStopSelfId() == 2);
        assertEquals(Arrays.asList(queued), FlutterFirebaseMessagingBackgroundService.messagingQueue);
        // After initialization the queued intent and the new one both go to Dart as onMessage
        // calls, in that order.
        MainActivityTest.call(activity, channel + "_background", "MessagingBackground#initialized", null);
        service.onStartCommand(new Intent().putExtra("k", "w"), 0, 3);
        FlutterJNI jni = activity.flutterJNI;
        awaitMain(() -> jni.sentToDart.size() == 2);
        for (FlutterJNI.Message sent : jni.sentToDart) {
            MethodCall call = ChannelCodec.INSTANCE.decodeMethodCall(sent.message);
            assertEquals(channel + "_background MessagingBackground#onMessage", sent.channel + " " + call.method);
            assertEquals(sent == jni.sentToDart.get(0) ? "{message={k=v}}" : "{message={k=w}}", call.arguments.toString());
        }
        // Start id 3 is not stopped until Dart answers the second message; the reply below lets
        // that stop happen.
        assertEquals(2, shadowOf(service).getStopSelfId());
        jni.handlePlatformMessageResponse(jni.sentToDart.get(1).replyId, null);
        awaitMain(() -> shadowOf(service).getStopSelfId() == 3);
    }

    @Test
    public void rawEventsElapsedTimeZeroed() {
        event();
        // Kind 8 sets elapsed_time to zero on every raw event, so the column sums to 0.
        run(8, service.storage());
        assertEquals(0, DatabaseUtils.longForQuery(service.storage().database(), "SELECT sum(elapsed_time) FROM raw_events", null));
    }

    @Test
    public void uploadQueueProcessed() throws Exception {
        event();
        // With false, the batch uploader empties raw_events and leaves one task pending on the
        // queue.
        onWorker(new DispatchRunnable(service.batchUploader, false));
        assertEquals(0, count("raw_events"));
        assertEquals(1, service.queue().pending.size());
    }

    @Test
    public void measurementServiceConnects() {
        // The bind request for the measurement service is answered with a real
        // AppMeasurementService binder, so the connection can complete under Robolectric.
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"),
                new com.google.android.gms.measurement.AppMeasurementService().onBind(null));
        new DispatchRunnable(new MeasurementBinder(service.queue())).run();
        idle(0);
        assertTrue(service.queue().hasService());
    }

    @Test
    public void serviceConnectedRunsPending() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        service.queue().pending.add(() -> ran.set(true));
        // Kind 11 with a ServiceRef hands the binder to the queue, and the pending task then runs
        // on the worker before the check.
        run(11, new service.ServiceRef(new MeasurementBinder(service.queue())));
        onWorker(() -> {});
        assertTrue(ran.get());
    }

    @Test
    public void appBackgrounded() throws Exception {
        service.config.uploadSettings.add(context.getPackageName());
        onWorker(new DispatchRunnable(12, new BackgroundEvent(service.eventTracker, 1, 2)));
        assertTrue(service.sessionState.backgrounded.get());
        assertTrue(service.session.inBackground);
        assertEquals(1, service.queue().pending.size());
        // Going to the background schedules a main-looper task 1000 ms ahead.
        assertEquals(Duration.ofMillis(1000), nextTaskIn());
        List<Object> sent = new ArrayList<>();
        service.queue().proxy = new TypedListService() {
            public void sendTypedList(List list) { sent.addAll(list); }
            public IBinder asBinder() { return null; }
        };
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Nothing is sent with gms at 242599 and one SessionInfo is sent at 242600, so version
        // minus 242599 gives the expected count, 0 and then 1.
        for (long version : new long[] {242599, 242600}) {
            gms.setLongVersionCode(version);
            shadowOf(context.getPackageManager()).installPackage(gms);
            onWorker(new DispatchRunnable(12, new BackgroundEvent(service.eventTracker, 1, 2)));
            assertEquals(version - 242599, sent.size());
        }
        assertTrue(((SessionInfo) sent.get(0)).background);
    }

    @Test
    public void uploadControllerInitialized() throws Exception {
        AnalyticsContext uploads = new AnalyticsContext(service);
        ContentValues uri = new ContentValues();
        // One trigger URI is at timestamp 0 and one at the current time. After initialization only
        // 1 row remains.
        uri.put("timestamp_millis", 0);
        service.storage().database().insert("trigger_uris", null, uri);
        uri.put("timestamp_millis", System.currentTimeMillis());
        service.storage().database().insert("trigger_uris", null, uri);
        event();
        onWorker(new DispatchRunnable(uploads, new setup.InitParams()));
        assertTrue(uploads.initialized.get());
        assertEquals(5, uploads.registeredCount);
        assertEquals(5, uploads.expectedCount);
        assertEquals(1, count("trigger_uris"));
        assertNotEquals(0, uploads.connectionHelper.firstOpenTime.get());
        assertEquals(0, count("raw_events"));
        assertEquals(1, service.queue().pending.size());
    }

    @Test
    public void batchUploadScheduled() {
        // Kind 14 schedules the batch upload 5000 ms ahead on the main looper.
        run(14, new ChannelBuilder(service));
        assertEquals(Duration.ofMillis(5000), nextTaskIn());
    }

    @Test
    public void triggerRegistered() throws Exception {
        // The trigger row appears only after work returns to the main looper, so the check polls
        // for it instead of asserting at once.
        onWorker(new DispatchRunnable(15, service));
        awaitMain(() -> count("trigger_uris") == 1);
    }
}
