/*
 * Exercises DispatchTask, which takes a kind number, a target and an argument and, depending on
 * the kind, passes the argument to the target or acts on the target. Each test builds real,
 * Robolectric-shadowed or lambda targets and runs one or more kinds synchronously. It then checks
 * the effects recorded on the targets or appended to seen, whose order reflects the order of
 * calls.
 */
package app.messaging.tasks;

import static com.google.common.util.concurrent.MoreExecutors.directExecutor;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.hardware.camera2.*;
import android.view.Surface;
import app.adapter.*;
import app.bridge2.DartSide;
import app.camera.*;
import app.cameracompat.*;
import app.events.EventRelay;
import app.firebase.AppInstance;
import app.futures.ChainedFuture;
import app.observers.ResultObserver;
import app.registry.InstanceRegistry;
import app.requests.*;
import app.results.Outcome;
import app.scheduler.RequestScheduler;
import app.session.*;
import app.tasks.ResultSource;
import app.text.TypefaceReceiver;
import app.webview.*;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.SettableFuture;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugins.imagepicker.RequestOwner;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    /**
     * A fresh list for every test method, since JUnit makes a new instance for each; lambdas
     * append to it to log calls in order.
     */
    final List<Object> seen = new ArrayList<>();

    /**
     * Builds and runs at once; the assertions that follow rely on each effect having happened by
     * the time run returns.
     */
    static void run(int kind, Object target, Object argument) {
        new DispatchTask(kind, target, argument).run();
    }

    @Test
    public void handsOnIntentTypefaceSessionErrorAndEvent() {
        Intent intent = new Intent("x");
        SessionSetup setup = new SessionSetup();
        run(0, (IntentHandler) seen::add, intent);
        run(4, (TypefaceReceiver) seen::add, Typeface.MONOSPACE);
        // Kind 11 calls the listener with the setup and SESSION_ERROR_SURFACE_NEEDS_RESET, as the
        // expected list shows.
        run(11, (SessionErrorListener) (s, e) -> seen.addAll(asList(s, e)), setup);
        // Only "event" ends up in seen and "first" never does, so kind 15 reaches seen::add
        // through the nested relay without calling the outer relay's second argument.
        run(15, new EventRelay(new EventRelay(null, seen::add), e -> seen.add("first")), "event");
        assertEquals(asList(intent, Typeface.MONOSPACE, setup, SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET, "event"), seen);
    }

    @Test
    public void suppliesValueOrFailure() {
        ResultSource ok = new ResultSource(), failed = new ResultSource();
        var error = new IllegalStateException();
        // Kind 1 puts the supplier's return value into the source; the thrown exception below is
        // stored as the same instance, not wrapped.
        run(1, (ValueSupplier) () -> "v", ok);
        run(1, (ValueSupplier) () -> { throw error; }, failed);
        assertEquals("v", ok.task.getResult());
        assertSame(error, failed.task.getException());
    }

    @Test
    public void deletesNamedAppInstance() {
        // Constructing the instance is what lets kind 2 find "named"; afterwards it is gone from
        // InstanceRegistry, while an unknown name fails with IllegalStateException.
        new AppInstance("named", "1");
        ResultSource deleted = new ResultSource(), unknown = new ResultSource();
        run(2, "named", deleted);
        run(2, "missing", unknown);
        assertTrue(deleted.task.isSuccessful());
        assertFalse(InstanceRegistry.instances.containsKey("named"));
        assertTrue(unknown.task.getException() instanceof IllegalStateException);
    }

    @Test
    public void postsScriptChannelMessageToDart() {
        DartSide dart = new DartSide();
        ScriptChannel channel = new ScriptChannel(new WebViewApi(dart.registrar));
        run(5, channel, "hi");
        // Kind 5 sends one message to Dart; it is the first in sentToDart.
        FlutterJNI.Message sent = dart.jni.sentToDart.get(0);
        assertEquals("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", sent.channel);
        // The message decodes to the channel itself followed by the posted text.
        assertEquals(asList(channel, "hi"), dart.registrar.getCodec().decodeMessage(sent.message));
        // The adapter reads an error reply as [code, message, details] strings.
        ByteBuffer badError = dart.registrar.getCodec().encodeMessage(asList(1, 2, 3));
        assertThrows(ClassCastException.class, () -> dart.jni.handlePlatformMessageResponse(sent.replyId, badError));
    }

    @Test
    public void finishesJobAndReleasesSurfaceAndProcessor() {
        // The service comes from Robolectric so its shadow can report whether the job was
        // finished.
        JobInfoSchedulerService service = Robolectric.buildService(JobInfoSchedulerService.class).get();
        run(8, service, null);
        assertTrue(shadowOf(service).getIsJobFinished());
        SurfaceTexture texture = new SurfaceTexture(0);
        Surface surface = new Surface(texture);
        // Kind 12 takes the surface as target and its texture as argument; the surface is no
        // longer valid afterwards.
        run(12, surface, texture);
        assertFalse(surface.isValid());
        ImageWriterState state = new ImageWriterState();
        // Kind 14 calls the processor's release exactly once and clears the writer state's open
        // flag.
        run(14, (CaptureProcessor) () -> seen.add("released"), state);
        assertEquals(asList("released"), seen);
        assertFalse(state.open.get());
    }

    @Test
    public void chainedFutureFollowsItsInput() throws Exception {
        SettableFuture<Object> cancelled = SettableFuture.create(), failed = SettableFuture.create(), done = SettableFuture.create();
        ChainedFuture a = new ChainedFuture(cancelled, directExecutor()), b = new ChainedFuture(failed, directExecutor()),
                c = new ChainedFuture(done, directExecutor()), d = new ChainedFuture(SettableFuture.create(), directExecutor());
        var cause = new IllegalStateException();
        // Each input is completed in a different way to show how the chained future mirrors it.
        cancelled.cancel(false);
        failed.setException(cause);
        done.set("ignored");
        assertTrue(a.isCancelled());
        // Cancellation passes through and also drops the reference to the input.
        assertNull(a.inputFuture);
        // A failed input surfaces from get as ExecutionException with the same cause.
        assertSame(cause, assertThrows(ExecutionException.class, b::get).getCause());
        // A successful input completes the chained future with null, not with the input's value
        // "ignored".
        assertNull(c.get());
        Outcome outcome = new Outcome();
        // The input of d never completes, so only kind 7 completes it, with the given outcome.
        run(7, d, outcome);
        assertSame(outcome, d.get());
    }

    @Test
    public void removesMatchedCaptureChecks() {
        var listener = new CaptureResultListener();
        CaptureCheck match = r -> true, miss = r -> false;
        listener.checks.addAll(asList(match, miss));
        // Kind 9 removes each check that accepts the result and keeps those that reject it, so
        // only miss remains.
        run(9, listener, Shadow.newInstanceOf(TotalCaptureResult.class));
        assertEquals(asList(miss), new ArrayList<>(listener.checks));
    }

    @Test
    public void inactiveUseCaseLeavesSession() {
        CameraController controller = new CameraController();
        UseCaseState attached = new UseCaseState(), detached = new UseCaseState(), other = new UseCaseState();
        // attached is both attached and active, detached is only active, and other is both.
        attached.attached = attached.active = detached.active = other.attached = other.active = true;
        Map<String, UseCaseState> useCases = controller.attachState.useCases;
        useCases.put("a", attached);
        useCases.put("d", detached);
        useCases.put("o", other);
        run(10, controller, "a");
        run(10, controller, "d");
        // After kind 10 for "a" and "d", "d", which was never attached, has left the map; "a"
        // stays in the map but not in the session list, and only "o" remains in the session.
        assertEquals(asList("a", "o"), new ArrayList<>(useCases.keySet()));
        assertEquals(asList("o"), controller.sessionUseCases);
    }

    @Test
    public void refreshesCameraList() {
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // Two cameras, "0" and "1", registered on the shadow CameraManager.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(manager).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        var source = new CameraPresenceSource(new CameraManagerAccess(manager));
        ResultObserver observer = new ResultObserver() {
            public void onResult(Object value) { seen.add(value); }
            public void onError(Throwable error) { seen.add(error); }
        };
        run(13, source, observer);
        // The cameras are read in id order, and the observer receives that same list instance.
        assertEquals("[CameraEntry[0], CameraEntry[1]]", source.cameras.toString());
        assertSame(source.cameras, seen.get(0));
        CameraAccessFailure failure = new CameraAccessFailure(null);
        var failing = new CameraPresenceSource(new CameraManagerAccess(manager) {
            // Listing the ids fails here, which exercises the error path of kind 13.
            @Override public String[] getCameraIdList() throws CameraAccessFailure { throw failure; }
        });
        run(13, failing, observer);
        // On failure no camera list is kept; the failure is wrapped in error, and the observer
        // receives that wrapper.
        assertNull(failing.cameras);
        assertSame(failure, failing.error.getCause());
        assertSame(failing.error, seen.get(1));
    }

    @Test
    public void startsHandleThenReadiesRequest() {
        PendingRequest request = new PendingRequest(() -> seen.add("ready"));
        RequestHandle handle = new RequestHandle("k", null, () -> seen.add(request.handle));
        run(16, request, handle);
        // The handle's start runnable runs first and sees request.handle still null; then the
        // request's ready callback runs, and the handle is attached by the end.
        assertEquals(asList(null, "ready"), seen);
        assertSame(handle, request.handle);
    }

    @Test
    public void schedulerRunsFinishedRequest() {
        // Runnable::run makes the scheduler execute work on the calling thread, so effects are
        // visible right after run.
        RequestScheduler scheduler = new RequestScheduler(Runnable::run);
        PendingRequest earlier = new PendingRequest(() -> seen.add("earlier")), finished = new PendingRequest(() -> seen.add("finished")),
                kept = new PendingRequest(() -> seen.add("kept"));
        RequestOwner doneOwner = new RequestOwner(), busyOwner = new RequestOwner();
        // doneOwner reports true and busyOwner false.
        doneOwner.state = (RequestState) () -> true;
        busyOwner.state = (RequestState) () -> false;
        finished.handle = new RequestHandle("f", busyOwner, null);
        kept.handle = new RequestHandle("k", doneOwner, null);
        scheduler.running.add(earlier);
        scheduler.queued.addAll(asList(finished, kept));
        scheduler.byKey.put("f", finished);
        scheduler.byKey.put("k", kept);
        run(17, scheduler, finished);
        // Kind 17 runs finished's callback, then earlier's; finished moves from queued into
        // running, and kept, though its owner reports true, stays queued.
        assertEquals(asList("finished", "earlier"), seen);
        assertEquals(asList(kept), new ArrayList<>(scheduler.queued));
        assertTrue(scheduler.running.contains(finished));
        run(-1, scheduler, kept);
        // By the end only kept's key "k" is left in byKey.
        assertEquals(Collections.singleton("k"), scheduler.byKey.keySet());
    }
}
