/*
 * Drives DelegatingAdapter through its many roles, each chosen by the constructor's argument types
 * or a kind number, over an in-memory FlutterJNI and BinaryMessengerImpl. Channel tests send an
 * encoded method call into the JNI as an incoming platform message and decode whatever was queued
 * for Dart under the returned id, so a reply that comes later can still be read by id. The other
 * tests use the adapter as image info, list snapshot, latch, stream-sharing config, consent state,
 * session timer, image reader, render surface, messenger, back-event converter and observer.
 */
package app.bridge;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.*;
import app.MainActivity;
import android.database.DatabaseUtils;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.*;
import android.util.*;
import android.view.*;
import android.window.BackEvent;
import app.adapter.*;
import app.camera.StreamSharingMode;
import app.codec.StandardMessageCodec;
import camera.*;
import dart.BinaryMessengerImpl;
import function.ObjectConsumer;
import imaging.UseCaseKeys;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.platform.*;
import java.nio.*;
import java.util.*;
import java.util.concurrent.*;
import messaging.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import restoration.RestorationState;
import sensitivecontent.SensitiveContentController;
import sharing.*;
import surface.SurfaceHolderState;
import viewfactory.PlatformViewFactory;

@RunWith(RobolectricTestRunner.class)
public class DelegatingAdapterTest {
	private static final StandardMessageCodec CODEC = new StandardMessageCodec(0);
	private FlutterJNI jni = new FlutterJNI();
	private final BinaryMessengerImpl messenger = new BinaryMessengerImpl(jni);
	private final View view = new View(RuntimeEnvironment.getApplication());
	private int lastId;

	// The result, the error code, "none" while unanswered or "notImplemented"
	private Object call(String channel, String method, Object arguments) {
		lastId = jni.handlePlatformMessage(channel, ChannelCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)));
		return reply(lastId);
	}

	private Object reply(int id) {
		ByteBuffer reply = jni.repliesToDart.get(id);
		// An id mapped to null is a reply with no payload, shown here as notImplemented, and an id
		// that is absent has not been answered yet.
		if (reply == null) return jni.repliesToDart.containsKey(id) ? "notImplemented" : "none";
		// Skips the envelope's status byte, so for an error envelope the next value read is its
		// code.
		reply.order(ByteOrder.LITTLE_ENDIAN).get();
		return CODEC.readValue(reply);
	}

	/**
	 * Registers the delegate on channel "c" with the method-call codec through a DelegatingAdapter
	 * of the given kind.
	 */
	private void handle(Object delegate, int kind) {
		new ChannelRegistrar(messenger, "c", ChannelCodec.INSTANCE, null).setMethodCallHandler(new DelegatingAdapter(kind, delegate));
	}

	/**
	 * Builds a raw HashMap from alternating keys and values, the form that decoded maps are
	 * compared against.
	 */
	private static Map map(Object... pairs) {
		Map map = new HashMap();
		for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
		return map;
	}

	@Test
	public void imageInfoListNameAndLatchRoles() {
		ImageInfo info = new ImageInfo(new Size(4, 3), new Rect(0, 0, 4, 3), 90);
		var adapter = new DelegatingAdapter(new Size(4, 3), new Rect(0, 0, 4, 3), 90);
		// Built from size, crop and rotation, the adapter equals an ImageInfo with the same values
		// and shares its hash code and text.
		assertEquals(Arrays.asList(true, info.hashCode(), info.toString()), Arrays.asList(adapter.equals(info), adapter.hashCode(), adapter.toString()));
		var list = new DelegatingAdapter(3);
		// Kind 3 wraps an ArrayList: an empty list snapshots as the shared empty list, and a
		// snapshot is not changed by later adds.
		assertSame(Collections.emptyList(), list.snapshotList());
		((ArrayList) list.delegate).add("a");
		List snapshot = list.snapshotList();
		((ArrayList) list.delegate).add("b");
		assertEquals(Arrays.asList("a"), snapshot);
		// Kind 4 prints its value in angle brackets.
		assertEquals("<x>", new DelegatingAdapter(4, "x").toString());
		// Kind 28 wraps a latch that success, failure and cancellation each count down to zero.
		DelegatingAdapter[] latches = {new DelegatingAdapter(28), new DelegatingAdapter(28), new DelegatingAdapter(28)};
		latches[0].onSuccess(null);
		latches[1].onFailure(null);
		latches[2].onCanceled();
		for (DelegatingAdapter latch : latches) assertEquals(0, ((CountDownLatch) latch.delegate).getCount());
	}

	@Test
	public void constructorsRegisterTheirChannels() {
		// Each constructor form registers one system channel, and the calls below show the
		// keyboard, mouse cursor, spell check and back gesture channels answering.
		new DelegatingAdapter(messenger);
		new DelegatingAdapter(messenger, 14);
		new DelegatingAdapter(messenger, 18);
		new DelegatingAdapter(messenger, 7);
		assertEquals(new HashMap(), call("flutter/keyboard", "getKeyboardState", null));
		assertEquals(true, call("flutter/mousecursor", "activateSystemCursor", null));
		assertEquals(new ArrayList(), call("flutter/spellcheck", "SpellCheck.initiateSpellCheck", null));
		assertNull(call("flutter/backgesture", "any", null));
	}

	@Test
	public void platformViewsChannel() { // through the app's channel, a plugin's factory in the app's host
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Uses the activity's own JNI so that calls reach the channel the app registered.
		jni = activity.flutterJNI;
		var views = activity.platformViews.platformViewsController;
		var views2 = activity.platformViews.platformViewsController2;
		PlatformViewFactory factory = new PlatformViewFactory(CODEC) {
			public PlatformView create(Object args) {
				view.setTag(args);
				return () -> view;
			}
		};
		// Putting the factory in the registry makes view type "v" creatable on this controller.
		views.registry.factories.put("v", factory);
		String c = "flutter/platform_views";
		List touches = new ArrayList<>();
		// Records each touch's pointer count followed by each pointer's coordinates, then lets the
		// event go on.
		view.setOnTouchListener((v, event) -> {
			touches.add(event.getPointerCount());
			for (int i = 0; i < event.getPointerCount(); i++) touches.add(event.getX(i) + "," + event.getY(i));
			return false;
		});
		byte[] params = {7, 1, 'p'}; // "p" in the standard message codec
		// Creation decodes params with the factory's codec, so the view's tag becomes "p".
		assertEquals(0L, call(c, "create", map("id", 1, "viewType", "v", "width", 10.0, "height", 20.0, "direction", 1, "params", params)));
		assertNull(call(c, "offset", map("id", 1, "top", 3.0, "left", 4.0)));
		assertEquals(map("width", 30.0, "height", 40.0), call(c, "resize", map("id", 1, "width", 30.0, "height", 40.0)));
		assertNull(call(c, "setDirection", map("id", 1, "direction", View.LAYOUT_DIRECTION_RTL)));
		// After offset, resize and setDirection, each touch arrives with its pointers in the given
		// order; the final check reads x 4, size 30 by 40 and right-to-left direction.
		assertNull(call(c, "touch", touch(12, 24)));
		assertNull(call(c, "touch", touch(3, 4, 5, 6)));
		assertEquals(Arrays.asList("p", 4f, 30, 40, View.LAYOUT_DIRECTION_RTL, Arrays.asList(1, "12.0,24.0", 2, "3.0,4.0", "5.0,6.0")),
				Arrays.asList(view.getTag(), view.getX(), view.getWidth(), view.getHeight(), view.getRawLayoutDirection(), touches));
		// Creation with hybrid set replies null instead of a number.
		assertNull(call(c, "create", map("id", 2, "viewType", "v", "direction", 0, "hybrid", true)));
		assertNull(call(c, "synchronizeToNativeViewHierarchy", true));
		assertNull(call(c, "dispose", map("id", 1)));
		assertTrue(views.synchronizeToNativeViewHierarchy && views.getPlatformViewById(1) == null);
		// Once view 1 has been disposed, clearFocus on it answers with an error.
		assertEquals("error", call(c, "clearFocus", 1));
		assertEquals("notImplemented", call(c, "unknown", null));
		// With surface control on, creation goes to the second controller: an unknown view type
		// fails, and "v", registered there, succeeds.
		jni.surfaceControlEnabled = true;
		views2.registry.factories.put("v", factory);
		assertEquals("error", call(c, "create", map("id", 3, "viewType", "w", "direction", 0)));
		assertNull(call(c, "create", map("id", 3, "viewType", "v", "direction", 0)));
		assertSame(view, views2.getPlatformViewById(3).getView());
	}

	// A touch with one pointer at each (x, y) pair, encoded as the framework sends it
	private static List touch(double... xy) {
		// Each pointer adds a properties pair starting with its index i and a coordinate list
		// whose last two entries are its x and y; the pointer count is half the numbers given, so
		// four numbers make two pointers.
		List properties = new ArrayList(), coords = new ArrayList();
		for (int i = 0; i < xy.length; i += 2) {
			properties.add(Arrays.asList(i, 1));
			coords.add(Arrays.asList(0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, xy[i], xy[i + 1]));
		}
		return Arrays.asList(1, 5, 6, 2, xy.length / 2, properties, coords, 0, 0, 1.0, 1.0, 0, 0, 0, 0, 0);
	}

	@Test
	public void restorationChannelHoldsGetUntilData() {
		RestorationState state = new RestorationState(true);
		handle(state, 16);
		// get stays unanswered until restoration data is set, and the pending reply then carries
		// it under the same id.
		assertEquals("none", call("c", "get", null));
		state.setRestorationData(new byte[]{1});
		assertArrayEquals(new byte[]{1}, (byte[]) ((Map) reply(lastId)).get("data"));
	}

	@Test
	public void sensitiveContentChannel() {
		handle(new SensitiveContentHandler(new SensitiveContentController(view)), 0);
		// A sensitivity set over the channel lands on the view, and the value 7 gets an error
		// reply.
		assertNull(call("c", "SensitiveContent.setContentSensitivity", 1));
		assertEquals(1, view.getContentSensitivity());
		assertEquals(1, call("c", "SensitiveContent.getContentSensitivity", null));
		assertEquals("error", call("c", "SensitiveContent.setContentSensitivity", 7));
		assertEquals(true, call("c", "SensitiveContent.isSupported", null));
	}

	@Test
	public void streamSharingConfig() {
		MutableConfig config = new MutableConfig();
		// Options inserted after building do not reach the built view, which keeps the stream
		// sharing mode and the TargetClass class.
		ConfigView built = ((CameraConfigHolder) new DelegatingAdapter(config).getUseCaseConfig()).config;
		config.insertOption(UseCaseKeys.TARGET_CLASS, null);
		assertEquals(Arrays.asList(StreamSharingMode.STREAM_SHARING, TargetClass.class), Arrays.asList(
				built.retrieveOption(CameraCapabilityKey.STREAM_SHARING_MODE, null), built.retrieveOption(UseCaseKeys.TARGET_CLASS, null)));
		// The target name is the class name followed by a dash and a suffix.
		assertTrue(built.retrieveOption(UseCaseKeys.TARGET_NAME, null).toString().startsWith("sharing.TargetClass-"));
		MutableConfig wrong = new MutableConfig();
		wrong.insertOption(UseCaseKeys.TARGET_CLASS, String.class);
		// A target class other than TargetClass makes construction throw.
		assertThrows(IllegalArgumentException.class, () -> new DelegatingAdapter(wrong));
	}

	@Test
	public void consentCodesAndString() {
		var consents = new DelegatingAdapter(23);
		// AD_USER_DATA is set once and keeps the same letter in every printed state.
		consents.setConsentState(ConsentType.AD_USER_DATA, ConsentStatus.TCF);
		String strings = "";
		for (int code : new int[]{-30, -20, 0, -10, 30, 7}) {
			consents.setConsentFromCode(ConsentType.AD_STORAGE, code);
			strings += new DelegatingAdapter((EnumMap) consents.delegate) + " ";
		}
		assertEquals("1T-T- 1A-T- 1A-T- 1M-T- 1I-T- 1--T- ", strings);
	}

	@Test
	public void debugLoggingFollowsLogTag() {
		var logging = new DelegatingAdapter(new MeasurementService(RuntimeEnvironment.getApplication()), new SessionSettings());
		assertFalse(logging.isDebugLogging());
		// Debug logging follows whether the FA tag is loggable at DEBUG level.
		ShadowLog.setLoggable("FA", Log.DEBUG);
		assertTrue(logging.isDebugLogging());
	}

	@Test
	public void expiredForegroundSessionStartsNewSession() throws Exception {
		MeasurementService service = new MeasurementService(RuntimeEnvironment.getApplication());
		var sessions = new DelegatingAdapter(service.session);
		long later = System.currentTimeMillis() + 3600000;
		// Run on the service executor, the timeout check plus a foreground update an hour later
		// store two session starts and a _ssr event.
		FutureTask<Void> run = new FutureTask<>(() -> {
			sessions.checkSessionTimeout();
			service.state.referrer.setString("ref");
			sessions.onSessionUpdate(later, 5, true);
		}, null);
		service.executor.post(run);
		run.get();
		String events = "";
		for (var event : service.storage().readEvents()) events += event.getString("name") + ",";
		assertEquals("_s,_s,_ssr,", events);
		// The second start carries the session id in seconds, which is also stored as a user
		// attribute.
		assertEquals("{\"_sid\":" + later / 1000 + "}", service.storage().readEvents().get(1).getString("params"));
		assertEquals(later / 1000 + "", DatabaseUtils.stringForQuery(service.storage().database(), "SELECT value FROM user_attributes", null));
	}

	@Test
	public void imageReaderAndPlaneProxiesWrapImages() {
		// A private-format reader with room for two images; posting an empty canvas to its surface
		// makes one image available.
		ImageReader reader = ImageReader.newInstance(4, 3, ImageFormat.PRIVATE, 2);
		var proxy = new DelegatingAdapter(0, new ImageReaderAdapter(reader));
		assertNull(proxy.acquireLatestImage());
		List<Object> available = new ArrayList<>();
		proxy.setOnImageAvailableListener(available::add, Runnable::run);
		Surface surface = proxy.getSurface();
		surface.unlockCanvasAndPost(surface.lockCanvas(null));
		shadowOf(getMainLooper()).idle();
		// Once the main looper has run, the listener receives the proxy itself rather than the raw
		// reader.
		assertEquals(Arrays.asList(proxy), available);
		// wrapImage keeps the frame's width, height and timestamp.
		ImageFrame frame = new ImageReaderAdapter(reader).acquireLatestImage(), image = DelegatingAdapter.wrapImage(frame);
		assertEquals(Arrays.asList(4, 3, frame.getImageInfo().getTimestamp()),
				Arrays.asList(image.getWidth(), image.getHeight(), image.getImageInfo().getTimestamp()));
		ByteBuffer buffer = ByteBuffer.allocate(1);
		var plane = new DelegatingAdapter(0, new Image.Plane() {
			public int getRowStride() { return 8; }
			public int getPixelStride() { return 2; }
			public ByteBuffer getBuffer() { return buffer; }
		});
		// The plane adapter passes row stride, pixel stride and buffer through unchanged.
		assertEquals(Arrays.asList(8, 2, buffer), Arrays.asList(plane.getRowStride(), plane.getPixelStride(), plane.getBuffer()));
	}

	@Test
	public void renderSurfaceFollowsRenderer() {
		SurfaceHolderState state = new SurfaceHolderState(view);
		var surface = new DelegatingAdapter(0, state);
		FlutterRenderer first = new FlutterRenderer(), second = new FlutterRenderer();
		surface.attachToRenderer(first);
		surface.resume();
		assertTrue(first.displayListeners.contains(state.displayListener));
		surface.attachToRenderer(second);
		surface.resume();
		surface.detachFromRenderer();
		// Attaching to a second renderer takes the display listener off the first, and detaching
		// clears it from both and empties the renderer field.
		assertTrue(first.displayListeners.isEmpty() && second.displayListeners.isEmpty() && state.renderer == null);
		// No frame was displayed, so the listener that sets alpha to 1 never ran and the alpha
		// reads 0.
		assertEquals(0f, view.getAlpha(), 0f);
	}

	@Test
	public void messengerDelegate() {
		var delegate = new DelegatingAdapter(0, messenger);
		List<Object> got = new ArrayList<>();
		// An incoming message is answered with itself, so the JNI's reply for its id is the same
		// buffer.
		delegate.setMessageHandler("in", (message, reply) -> reply.reply(message));
		ByteBuffer message = ByteBuffer.wrap(new byte[]{1});
		assertSame(message, jni.repliesToDart.get(jni.handlePlatformMessage("in", message)));
		delegate.send("out", message, got::add);
		// The outgoing send is answered by replying to the id recorded in sentToDart, which
		// delivers the buffer to the callback.
		jni.handlePlatformMessageResponse(jni.sentToDart.get(0).replyId, message);
		assertEquals(Arrays.asList(message), got);
	}

	@Test
	public void converterBackEventAndObserver() {
		org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface factory = () -> "converter";
		// The factory lambda's only method returns the converter, and the adapter hands it back.
		assertEquals("converter", new DelegatingAdapter(0, factory).getWebkitToCompatConverter().toString());
		assertEquals(map("touchOffset", Arrays.asList(1f, 2f), "progress", 0.5f, "swipeEdge", BackEvent.EDGE_RIGHT),
				DelegatingAdapter.backEventToMap(new BackEvent(1f, 2f, 0.5f, BackEvent.EDGE_RIGHT)));
		// A NaN coordinate leaves touchOffset null.
		assertNull(DelegatingAdapter.backEventToMap(new BackEvent(Float.NaN, 2f, 0f, 0)).get("touchOffset"));
		List<Object> got = new ArrayList<>();
		var observer = new DelegatingAdapter(0, (ObjectConsumer) got::add);
		observer.onNewData("v");
		// Data goes to the consumer, while the error is only logged under the
		// ObserverToConsumerAdapter tag.
		observer.onError(new IllegalStateException());
		assertEquals(Arrays.asList("v"), got);
		assertFalse(ShadowLog.getLogsForTag("ObserverToConsumerAdapter").isEmpty());
	}
}
