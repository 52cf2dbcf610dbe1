/*
 * Exercises CallbackAdapter, whose behaviour depends on the kind number and on the target's type,
 * by building one adapter per role and checking the effect on the target or on the shared sent
 * list. The helpers make tasks that are already settled through a ResultSource, make dynamic
 * proxies for callback interfaces and turn outcomes into text so failures compare as strings. The
 * tests cover task completion, Pigeon-style replies, reading the registration id, frames,
 * instance-manager messages, reflective construction, camera shutdown and surface provision.
 */
package app.adapter;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.Size;
import android.view.Surface;
import app.camera.config.ConfigKey;
import app.camera.impl.CameraRegistry;
import app.camera.processing.*;
import app.concurrent.Completer;
import app.firebase.*;
import app.messaging.tasks.*;
import app.plugins.*;
import app.provider.InstanceManager;
import app.refs.InstanceRef;
import app.resources.ResourceHandle;
import app.tasks.*;
import app.webview.InstanceManagerApi;
import camera.ValueConsumer;
import com.google.common.util.concurrent.*;
import io.flutter.view.TextureRegistry;
import java.io.IOException;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import wakelock.WakeLockHolder;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {
    /**
     * Collects everything the adapters deliver through callbacks in call order, and the tests
     * compare it as one list.
     */
    final List<Object> sent = new ArrayList<>();

    static CallbackAdapter adapter(int kind, Object target) {
        return new CallbackAdapter(kind, target);
    }

    /**
     * Builds a dynamic proxy for a single interface so that one lambda answers every call on it.
     */
    static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    /**
     * Returns a task already settled with the error when one is given, otherwise with the result;
     * passing both as null settles it with a null result.
     */
    static TaskImpl task(Object result, Exception error) {
        ResultSource source = new ResultSource();
        if (error == null) source.setResult(result);
        else source.setException(error);
        return source.task;
    }

    /**
     * Reports "none " plus the returned value, or the exception's simple class name, a colon and
     * its message, so an IOException("io") reads as IOException:io.
     */
    static String thrown(Callable<?> call) {
        try {
            return "none " + call.call();
        } catch (Exception e) {
            return e.getClass().getSimpleName() + ":" + e.getMessage();
        }
    }

    @Test
    public void onCompleteKinds() {
        TaskImpl done = task("x", null);
        // Kind 7 closes a ResourceHandle target when the task completes.
        adapter(7, (ResourceHandle) () -> sent.add("closed")).onComplete(done);
        assertEquals(asList("closed"), sent);
        // The count is set to two by hand, so one release brings it to one and the system lock is
        // not released.
        IntentCompleter.wakeLock = new WakeLockHolder(RuntimeEnvironment.getApplication(), "t");
        IntentCompleter.wakeLock.count = 2;
        Intent intent = new Intent().putExtra(IntentCompleter.EXTRA_WAKEFUL, true);
        adapter(19, intent).onComplete(done);
        // Completing for the same wakeful intent twice lowers the count by one in total.
        adapter(19, intent).onComplete(done);
        assertEquals(1, IntentCompleter.wakeLock.count);
        MessageTask message = new MessageTask();
        // Kind 20 completes the message task's own completion successfully.
        adapter(20, message).onComplete(done);
        assertTrue(message.completion.task.isSuccessful());
        ScheduledFuture<?> timeout = Executors.newSingleThreadScheduledExecutor().schedule(() -> { }, 1, TimeUnit.HOURS);
        // Kind 21 cancels a scheduled timeout; the one-hour delay keeps it from running before the
        // cancel.
        adapter(21, timeout).onComplete(done);
        assertTrue(timeout.isCancelled());
    }

    /**
     * Builds a PendingReply of the given kind carrying the values, whose reply is added to sent.
     */
    PendingReply pending(int kind, Object... values) {
        return new PendingReply(kind, new ArrayList<>(asList(values)), sent::add);
    }

    @Test
    public void pigeonReplies() {
        InitResult info = new InitResult();
        OptionsResult options = new OptionsResult();
        // Each reply is the task's result followed by the stored values, such as [options, "b"];
        // kind 22 puts null in place of the result.
        adapter(22, pending(1, "a")).onComplete(task("ignored", null));
        adapter(0, pending(3)).onComplete(task(info, null));
        adapter(0, pending(4)).onComplete(task(asList(info), null));
        adapter(0, pending(5, "b")).onComplete(task(options, null));
        assertEquals(asList(asList(null, "a"), asList(info), asList(asList(info)), asList(options, "b")), sent);
        // A failed task gives an error list that starts with the exception's simple class name and
        // then its toString.
        adapter(22, pending(1)).onComplete(task(null, new IOException("down")));
        adapter(0, pending(3)).onComplete(task(null, new IOException()));
        assertEquals(asList("IOException", "java.io.IOException: down"), ((List<?>) sent.get(4)).subList(0, 2));
        assertEquals("IOException", ((List<?>) sent.get(5)).get(0));
    }

    @Test
    public void smallRoles() {
        // getTarget hands back the adapter's target itself.
        assertEquals("target", adapter(0, "target").getTarget(new ConfigKey() { }));
        // sent receives the message "lost", not the exception.
        adapter(0, (ErrorHandler) sent::add).onError(new IOException("lost"));
        ListenableFuture<?> future = SettableFuture.create();
        // The function records its input and returns the future, so apply's result can be checked
        // by identity.
        ResultFunction function = data -> sent.add(data) ? future : null;
        assertSame(future, adapter(0, function).apply("in"));
        // onValue works with a ValueHandler at kind 4 and with a ResultFunction at kind 5, where
        // the value is passed to the function.
        adapter(4, (ValueHandler) sent::add).onValue("v4");
        adapter(5, function).onValue("v5");
        WrappedImage image = new WrappedImage(new ImageFrame(null), new Size(1, 1), null);
        // dispatch forwards the same wrapped image object.
        adapter(0, (ImageResultForwarder) sent::add).dispatch(image);
        assertEquals(asList("lost", "in", "v4", "v5", image), sent);
    }

    /**
     * Builds a Bundle of strings from alternating keys and values.
     */
    static Bundle bundle(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) bundle.putString(pairs[i], pairs[i + 1]);
        return bundle;
    }

    /**
     * Runs a kind-0 adapter's then on a task settled with the result or error and returns the
     * outcome as text.
     */
    static String read(Object result, Exception error) {
        return thrown(() -> adapter(0, null).then(task(result, error)));
    }

    @Test
    public void readRegistrationId() {
        // A registration_id is preferred to unregistered; without one, the unregistered value is
        // returned even when an error is also present.
        assertEquals("none id", read(bundle("registration_id", "id", "unregistered", "old"), null));
        assertEquals("none old", read(bundle("unregistered", "old", "error", "E"), null));
        // An error of RST is reported as INSTANCE_ID_RESET, TIMEOUT passes through, and a bundle
        // with neither id nor error, or no bundle at all, gives SERVICE_NOT_AVAILABLE.
        assertEquals("IOException:INSTANCE_ID_RESET", read(bundle("error", "RST"), null));
        assertEquals("IOException:TIMEOUT", read(bundle("error", "TIMEOUT"), null));
        assertEquals("IOException:SERVICE_NOT_AVAILABLE", read(bundle(), null));
        assertEquals("IOException:SERVICE_NOT_AVAILABLE", read(null, null));
        // The IOException of a failed task is rethrown as it is, while any other failure arrives
        // wrapped in RuntimeExecutionException.
        assertEquals("IOException:io", read(null, new IOException("io")));
        assertEquals("RuntimeExecutionException:java.lang.IllegalStateException: x", read(null, new IllegalStateException("x")));
        // A canceled task and a task that never settled each fail with their own exception and
        // message.
        TaskImpl canceled = task(null, null);
        canceled.canceled = true;
        assertEquals("CancellationException:Task is already canceled.", thrown(() -> adapter(0, null).then(canceled)));
        assertEquals("IllegalStateException:Task is not yet complete", thrown(() -> adapter(0, null).then(new TaskImpl())));
    }

    @Test
    public void onFrame() {
        // The frame records its close in sent, so a closed frame can be told from a kept one.
        ImageFrame frame = new ImageFrame(null) {
            @Override
            public void close() {
                sent.add("closed");
            }
        };
        // Every call on the proxied reader returns the same frame.
        ValueConsumer reader = proxy(ValueConsumer.class, (p, m, a) -> frame);
        FrameProcessor processor = new FrameProcessor();
        // Kind 2 hands the frame to the processor, which keeps it and shows none pending; kind 3
        // closes it.
        adapter(2, processor).onFrame(reader);
        assertEquals(asList(frame), processor.frames);
        assertEquals(0, processor.pendingFrames);
        adapter(3, null).onFrame(reader);
        assertEquals(asList("closed"), sent);
    }

    @Test
    public void handleMessage() {
        // handleMessage takes the identifier from the argument list and removes that instance,
        // sending the reply to sent.
        InstanceManager manager = new InstanceManager(null);
        manager.addDartCreatedInstance("view", 7L);
        adapter(0, new InstanceManagerApi(manager)).handleMessage(asList(7L), sent::add);
        assertNull(manager.getInstance(7L));
        // Without a manager the removal fails: the first reply is a list holding null and the
        // second is an error list naming NullPointerException.
        adapter(0, new InstanceManagerApi(null)).handleMessage(asList(7L), sent::add);
        assertEquals(asList((Object) null), sent.get(0));
        assertEquals("NullPointerException", ((List<?>) sent.get(1)).get(0));
    }

    @Test
    public void keyEventAndRemoveReferenceReplies() throws Exception {
        // Kind 15 reads the handled field and passes it to the responder, treating a missing field
        // or a null reply as false.
        CallbackAdapter responder = adapter(0, (KeyEventResponder) sent::add);
        adapter(15, responder).reply(new JSONObject().put("handled", true));
        adapter(15, responder).reply(new JSONObject());
        adapter(15, responder).reply(null);
        assertEquals(asList(true, false, false), sent);
        // The InstanceRef adapter logs a failure for the error list and for the non-list reply but
        // not for a list holding null, so sent gains exactly two log messages after its first
        // three entries.
        CallbackAdapter removed = adapter(0, new InstanceRef(5));
        removed.reply(asList((Object) null));
        removed.reply(asList("code", "message", null));
        removed.reply("not a list");
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("PigeonProxyApiRegistrar")) sent.add(log.msg);
        assertEquals(Collections.nCopies(2, "Failed to remove Dart strong reference with identifier: 5"), sent.subList(3, sent.size()));
    }

    /**
     * Its constructor always throws, so the test can see how reflective construction reports a
     * failure.
     */
    public static class Built {
        public Built() {
            throw new IllegalArgumentException("boom");
        }
    }

    @Test
    public void newInstance() throws Exception {
        // Kind 26 invokes a no-argument Constructor; a constructor that throws surfaces as a
        // RuntimeException naming it, with the original exception as cause, while kind 0 with a
        // Class instantiates that class.
        assertEquals(asList(), adapter(26, ArrayList.class.getConstructor()).newInstance());
        RuntimeException e = assertThrows(RuntimeException.class, () -> adapter(26, Built.class.getConstructor()).newInstance());
        assertEquals("Failed to invoke constructor 'app.adapter.CallbackAdapterTest$Built()' with no args", e.getMessage());
        assertEquals("boom", e.getCause().getMessage());
        assertTrue(adapter(0, Built.class).newInstance() instanceof Built);
    }

    @Test
    public void shutdownReleasesCamerasOnce() {
        CameraRegistry registry = new CameraRegistry();
        SettableFuture<Object> first = SettableFuture.create(), second = SettableFuture.create();
        registry.cameras.put("0", () -> first);
        registry.cameras.put("1", () -> second);
        ExecutorService worker = Executors.newSingleThreadExecutor();
        CameraXRuntime runtime = new CameraXRuntime(worker, registry, MoreExecutors.directExecutor());
        Completer shutdown = new Completer(), again = new Completer();
        // The first attach starts the shutdown: it returns a description, shuts the worker down,
        // empties the camera map and stores a deinit future, which the second attach reuses.
        assertEquals("CameraX shutdownInternal", adapter(0, runtime).attachCompleter(shutdown));
        ListenableFuture<?> deinit = registry.deinitFuture;
        adapter(0, runtime).attachCompleter(again);
        assertTrue(worker.isShutdown() && registry.cameras.isEmpty());
        assertSame(deinit, registry.deinitFuture);
        // Deinit waits for every camera's release future, so with one still open neither deinit
        // nor the completer has finished.
        first.set(null);
        assertFalse(deinit.isDone() || shutdown.future.isDone());
        second.set(null);
        // Once the last release finishes, both completers finish and the registry drops its deinit
        // future.
        assertTrue(deinit.isDone() && shutdown.future.isDone() && again.future.isDone());
        assertNull(registry.deinitFuture);
    }

    @Test
    public void shutdownCompleterKinds() {
        Completer c = new Completer();
        CameraRegistry registry = new CameraRegistry();
        SettableResult settable = new SettableResult();
        SurfaceOutputHandle output = new SurfaceOutputHandle();
        // Kinds 12, 13 and 14 attach the completer to the registry, the settable result and the
        // surface output, and each returns its own description; the settable's description
        // includes its hash code.
        assertEquals(asList("CameraRepository-deinit", "SettableFuture hashCode: " + settable.hashCode(), "SurfaceOutputImpl close future complete"),
                asList(adapter(12, registry).attachCompleter(c), adapter(13, settable).attachCompleter(c), adapter(14, output).attachCompleter(c)));
        assertEquals(asList(c, c, c), asList(registry.deinitCompleter, settable.completer, output.closeCompleter));
    }

    @Test
    public void provideSurface() {
        Surface surface = new Surface(new SurfaceTexture(0));
        PreviewSurfaceRequest request = new PreviewSurfaceRequest(new Size(640, 480));
        // The proxy returns the surface for any call without arguments and records the arguments
        // of every other call in sent.
        new CallbackAdapter(new CameraHost(), proxy(TextureRegistry.SurfaceProducer.class,
                (p, m, a) -> a == null ? surface : sent.addAll(asList(a)) ? null : null)).provideSurface(request);
        // sent shows a callback aimed at the request recorded first, then the requested size 640
        // by 480, and the request ends up holding the producer's surface.
        assertSame(request, ((SurfaceProducerCallback) sent.get(0)).target);
        assertEquals(asList(640, 480), sent.subList(1, 3));
        assertSame(surface, request.surface);
    }
}
