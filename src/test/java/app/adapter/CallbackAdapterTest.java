package app.adapter;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Size;
import android.view.Surface;
import org.robolectric.RuntimeEnvironment;
import app.bridge2.Executors2;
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
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {
    final List<Object> sent = new ArrayList<>();

    static TaskImpl task(Object result, Exception error) {
        ResultSource source = new ResultSource();
        if (error == null) source.setResult(result);
        else source.setException(error);
        return source.task;
    }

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
        boolean[] closed = {false};
        new CallbackAdapter(7, (ResourceHandle) () -> closed[0] = true).onComplete(done);
        assertTrue(closed[0]);
        PowerManager power = RuntimeEnvironment.getApplication().getSystemService(PowerManager.class);
        IntentCompleter.wakeLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "t");
        IntentCompleter.wakeLock.acquire();
        Intent intent = new Intent().putExtra(IntentCompleter.EXTRA_WAKEFUL, true);
        new CallbackAdapter(19, intent).onComplete(done);
        new CallbackAdapter(19, intent).onComplete(done);
        assertFalse(IntentCompleter.wakeLock.isHeld());
        MessageTask message = new MessageTask();
        new CallbackAdapter(20, message).onComplete(done);
        assertTrue(message.completion.task.isSuccessful());
        ScheduledFuture<?> timeout = Executors.newSingleThreadScheduledExecutor().schedule(() -> { }, 1, TimeUnit.HOURS);
        new CallbackAdapter(21, timeout).onComplete(done);
        assertTrue(timeout.isCancelled());
    }

    @Test
    public void voidPigeonReply() {
        PendingReply pending = new PendingReply(1, new ArrayList<>(Arrays.asList("a")), sent::add);
        new CallbackAdapter(22, pending).onComplete(task("ignored", null));
        assertEquals(Arrays.asList(null, "a"), sent.get(0));
        new CallbackAdapter(22, pending).onComplete(task(null, new IOException("down")));
        assertEquals(Arrays.asList("IOException", "java.io.IOException: down"), ((List<?>) sent.get(1)).subList(0, 2));
    }

    @Test
    public void typedPigeonReply() {
        InitResult info = new InitResult();
        OptionsResult options = new OptionsResult();
        new CallbackAdapter(0, new PendingReply(3, new ArrayList<>(), sent::add)).onComplete(task(info, null));
        new CallbackAdapter(0, new PendingReply(4, new ArrayList<>(), sent::add)).onComplete(task(Arrays.asList(info), null));
        new CallbackAdapter(0, new PendingReply(5, new ArrayList<>(), sent::add)).onComplete(task(options, null));
        new CallbackAdapter(0, new PendingReply(3, new ArrayList<>(), sent::add)).onComplete(task(null, new IllegalStateException()));
        assertEquals(Arrays.asList(Arrays.asList(info), Arrays.asList(Arrays.asList(info)), Arrays.asList(options)), sent.subList(0, 3));
        assertEquals("IllegalStateException", ((List<?>) sent.get(3)).get(0));
    }

    @Test
    public void smallRoles() {
        assertEquals("target", new CallbackAdapter(0, "target").getTarget(new ConfigKey() { }));
        new CallbackAdapter(0, (ErrorHandler) sent::add).onError(new IOException("lost"));
        ListenableFuture<?> future = SettableFuture.create();
        ResultFunction function = data -> sent.add(data) ? future : null;
        assertSame(future, new CallbackAdapter(0, function).apply("in"));
        new CallbackAdapter(4, (ValueHandler) sent::add).onValue("v4");
        new CallbackAdapter(5, function).onValue("v5");
        WrappedImage image = new WrappedImage(new ImageFrame(null), new Size(1, 1), null);
        new CallbackAdapter(0, (ImageResultForwarder) sent::add).dispatch(image);
        assertEquals(Arrays.asList("lost", "in", "v4", "v5", image), sent);
    }

    static Bundle bundle(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) bundle.putString(pairs[i], pairs[i + 1]);
        return bundle;
    }

    @Test
    public void readRegistrationId() {
        CallbackAdapter adapter = new CallbackAdapter(0, null);
        Object[][] cases = {
            {bundle("registration_id", "id", "unregistered", "old"), "none id"},
            {bundle("unregistered", "old", "error", "E"), "none old"},
            {bundle("error", "RST"), "IOException:INSTANCE_ID_RESET"},
            {bundle("error", "TIMEOUT"), "IOException:TIMEOUT"},
            {bundle(), "IOException:SERVICE_NOT_AVAILABLE"},
            {null, "IOException:SERVICE_NOT_AVAILABLE"}};
        for (Object[] c : cases) assertEquals(c[1], thrown(() -> adapter.readRegistrationId(task(c[0], null))));
        assertEquals("IOException:io", thrown(() -> adapter.readRegistrationId(task(null, new IOException("io")))));
        assertEquals("RuntimeExecutionException:java.lang.IllegalStateException: x",
                thrown(() -> adapter.readRegistrationId(task(null, new IllegalStateException("x")))));
        TaskImpl canceled = task(null, null);
        canceled.canceled = true;
        assertEquals("CancellationException:Task is already canceled.", thrown(() -> adapter.readRegistrationId(canceled)));
        assertEquals("IllegalStateException:Task is not yet complete", thrown(() -> adapter.readRegistrationId(new TaskImpl())));
    }

    @Test
    public void onFrame() {
        ImageFrame frame = new ImageFrame(null) {
            @Override
            public void close() {
                sent.add("closed");
            }
        };
        ValueConsumer reader = (ValueConsumer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ValueConsumer.class}, (proxy, method, args) -> frame);
        FrameProcessor processor = new FrameProcessor();
        new CallbackAdapter(2, processor).onFrame(reader);
        assertEquals(Arrays.asList(frame), processor.frames);
        assertEquals(0, processor.pendingFrames);
        assertTrue(sent.isEmpty());
        new CallbackAdapter(3, null).onFrame(reader);
        assertEquals(Arrays.asList("closed"), sent);
    }

    @Test
    public void handleMessage() {
        InstanceManager manager = new InstanceManager(null);
        manager.addDartCreatedInstance("view", 7L);
        new CallbackAdapter(0, new InstanceManagerApi(manager)).handleMessage(Arrays.asList(7L), sent::add);
        assertNull(manager.getInstance(7L));
        new CallbackAdapter(0, new InstanceManagerApi(null)).handleMessage(Arrays.asList(7L), sent::add);
        assertEquals(Arrays.asList((Object) null), sent.get(0));
        assertEquals("NullPointerException", ((List<?>) sent.get(1)).get(0));
    }

    @Test
    public void onRemoveReference() throws Exception {
        CallbackAdapter responder = new CallbackAdapter(0, (KeyEventResponder) sent::add);
        new CallbackAdapter(15, responder).onRemoveReference(new JSONObject().put("handled", true));
        new CallbackAdapter(15, responder).onRemoveReference(new JSONObject());
        new CallbackAdapter(15, responder).onRemoveReference(null);
        assertEquals(Arrays.asList(true, false, false), sent);
        CallbackAdapter removed = new CallbackAdapter(0, new InstanceRef(5));
        removed.onRemoveReference(Arrays.asList((Object) null));
        removed.onRemoveReference(Arrays.asList("code", "message", null));
        removed.onRemoveReference("not a list");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PigeonProxyApiRegistrar");
        assertEquals(2, logs.size());
        assertEquals("Failed to remove Dart strong reference with identifier: 5", logs.get(0).msg);
    }

    public static class Built {
        boolean constructed = true;

        public Built() {
            throw new IllegalArgumentException("boom");
        }
    }

    @Test
    public void newInstance() throws Exception {
        assertEquals(Arrays.asList(), new CallbackAdapter(26, ArrayList.class.getConstructor()).newInstance());
        try {
            new CallbackAdapter(26, Built.class.getConstructor()).newInstance();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Failed to invoke constructor 'app.adapter.CallbackAdapterTest$Built()' with no args", e.getMessage());
            assertEquals("boom", e.getCause().getMessage());
        }
        assertFalse(((Built) new CallbackAdapter(0, Built.class).newInstance()).constructed);
    }

    @Test
    public void shutdownReleasesCamerasOnce() {
        CameraRegistry registry = new CameraRegistry();
        SettableFuture<Object> first = SettableFuture.create();
        SettableFuture<Object> second = SettableFuture.create();
        registry.cameras.put("0", () -> first);
        registry.cameras.put("1", () -> second);
        ExecutorService worker = Executors.newSingleThreadExecutor();
        CameraXRuntime runtime = new CameraXRuntime(worker, registry, Executors2.directExecutor());
        Completer shutdown = new Completer();
        Completer again = new Completer();
        assertEquals("CameraX shutdownInternal", new CallbackAdapter(0, runtime).onShutdown(shutdown));
        ListenableFuture<?> deinit = registry.deinitFuture;
        new CallbackAdapter(0, runtime).onShutdown(again);
        assertTrue(worker.isShutdown() && registry.cameras.isEmpty());
        assertSame(deinit, registry.deinitFuture);
        first.set(null);
        assertFalse(deinit.isDone() || shutdown.future.isDone());
        second.set(null);
        assertTrue(deinit.isDone() && shutdown.future.isDone() && again.future.isDone());
        assertNull(registry.deinitFuture);
    }

    @Test
    public void shutdownCompleterKinds() {
        Completer completer = new Completer();
        CameraRegistry registry = new CameraRegistry();
        SettableResult settable = new SettableResult();
        SurfaceOutputHandle output = new SurfaceOutputHandle();
        assertEquals("CameraRepository-deinit", new CallbackAdapter(12, registry).onShutdown(completer));
        assertEquals("SettableFuture hashCode: " + settable.hashCode(), new CallbackAdapter(13, settable).onShutdown(completer));
        assertEquals("SurfaceOutputImpl close future complete", new CallbackAdapter(14, output).onShutdown(completer));
        assertEquals(Arrays.asList(completer, completer, completer), Arrays.asList(registry.deinitCompleter, settable.completer, output.closeCompleter));
    }

    @Test
    public void provideSurface() {
        Surface surface = new Surface(new SurfaceTexture(0));
        TextureRegistry.SurfaceProducer producer = new TextureRegistry.SurfaceProducer() {
            public void setCallback(Callback callback) {
                sent.add(((SurfaceProducerCallback) callback).target);
            }

            public void setSize(int width, int height) {
                sent.add(width + "x" + height);
            }

            public Surface getSurface() {
                return surface;
            }
        };
        PreviewSurfaceRequest request = new PreviewSurfaceRequest(new Size(640, 480));
        new CallbackAdapter(new CameraHost(), producer).provideSurface(request);
        assertEquals(Arrays.asList(request, "640x480"), sent);
        assertSame(surface, request.surface);
    }
}
