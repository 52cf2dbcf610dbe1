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

// Also the start: launches the activity, prints its channels and one restoration put and get.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launchRegistersEveryChannel() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Set<String> channels = activity.messenger.channels();
		System.out.println("Channels: " + channels);
		for (String name : new String[]{"keyboard", "mousecursor", "spellcheck", "backgesture", "platform_views", "restoration", "sensitivecontent"}) {
			assertTrue(name, channels.contains("flutter/" + name));
		}
		assertTrue(channels.contains("dev.flutter.pigeon.webview_flutter_android.CookieManager.setCookie"));
		assertTrue(channels.contains("dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.proceed"));
		call(activity, "put", new byte[]{1, 2});
		Map reply = (Map) call(activity, "get", null);
		System.out.println("flutter/restoration get: " + reply.keySet() + " data " + Arrays.toString((byte[]) reply.get("data")));
		assertArrayEquals(new byte[]{1, 2}, (byte[]) reply.get("data"));
	}

	private static Object call(MainActivity activity, String method, Object arguments) {
		int id = activity.flutterJNI.handlePlatformMessage("flutter/restoration", ChannelCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)));
		ByteBuffer reply = activity.flutterJNI.repliesToDart.get(id).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals(0, reply.get());
		return new StandardMessageCodec(0).readValue(reply);
	}
}
