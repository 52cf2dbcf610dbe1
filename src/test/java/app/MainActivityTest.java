/*
 * call plays the engine's part: it encodes a method call, hands it to the activity's FlutterJNI as
 * an incoming platform message and decodes the reply queued for Dart under the returned id. The
 * restoration check writes through put, rebuilds the activity with recreate and reads the bytes
 * back from the new instance, so the data must outlive the activity.
 */
package app;

import static org.junit.Assert.*;

import app.codec.StandardMessageCodec;
import java.nio.*;
import java.util.*;
import messaging.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import restoration.RestorationState;

// Also the start: launches the activity, prints its channels, and a restoration put and, after re-creation, get.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launchRegistersEveryChannel() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		Set<String> channels = activity.messenger.channels();
		System.out.println("Channels: " + channels);
		for (String name : new String[]{"keyboard", "mousecursor", "spellcheck", "backgesture", "platform_views", "restoration", "sensitivecontent"}) {
			assertTrue(name, channels.contains("flutter/" + name));
		}
		assertTrue(channels.contains("dev.flutter.pigeon.webview_flutter_android.CookieManager.setCookie"));
		assertTrue(channels.contains("dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.proceed"));
		String restoration = "flutter/restoration";
		// Before any put, get answers with whatever an empty restoration state encodes to.
		assertEquals(RestorationState.fromBytes(null), call(activity, restoration, "get", null));
		call(activity, restoration, "put", new byte[]{5, 6});
		Map reply = (Map) call(controller.recreate().get(), restoration, "get", null);
		System.out.println("flutter/restoration get after re-creation: " + reply.keySet() + " data " + Arrays.toString((byte[]) reply.get("data")));
		assertArrayEquals(new byte[]{5, 6}, (byte[]) reply.get("data"));
	}

	public static Object call(MainActivity activity, String channel, String method, Object arguments) {
		int id = activity.flutterJNI.handlePlatformMessage(channel, ChannelCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)));
		// The standard codec reads multi-byte values little-endian, so the order is set before
		// decoding.
		ByteBuffer reply = activity.flutterJNI.repliesToDart.get(id).order(ByteOrder.LITTLE_ENDIAN);
		// A success envelope starts with a zero byte, and the result value follows it.
		assertEquals(0, reply.get());
		return new StandardMessageCodec(0).readValue(reply);
	}
}
