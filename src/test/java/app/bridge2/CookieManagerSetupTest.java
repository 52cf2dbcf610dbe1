/*
 * Drives the CookieManager pigeon handlers through DartSide and round-trips values through
 * StandardMessageCodec. The instance call has to come first. It stores a CookieManager in the
 * registrar under the identifier sent (7 here), and the tests fetch that object and pass it as the
 * first argument of later calls.
 */
package app.bridge2;

import static org.junit.Assert.*;

import android.webkit.CookieManager;
import android.webkit.WebView;
import app.codec.StandardMessageCodec;
import app.webview.CookieManagerApi;
import java.nio.ByteBuffer;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CookieManagerSetupTest {
	static final String P = "dev.flutter.pigeon.webview_flutter_android.CookieManager.";
	final DartSide dart = new DartSide();
	final List<Object> ok = Collections.singletonList(null);

	CookieManager setUp() {
		CookieManagerSetup.setUp(dart.messenger, new CookieManagerApi(dart.registrar));
		assertEquals(ok, dart.send(P + "instance", 7L));
		return (CookieManager) dart.registrar.getInstance(7);
	}

	@Test
	public void setCookieAndThirdParty() {
		CookieManager cookies = setUp();
		assertEquals(ok, dart.send(P + "setCookie", cookies, "https://a.test", "k=v"));
		assertEquals("k=v", CookieManager.getInstance().getCookie("https://a.test"));
		WebView view = new WebView(RuntimeEnvironment.getApplication());
		assertEquals(ok, dart.send(P + "setAcceptThirdPartyCookies", cookies, view, true));
	}

	@Test
	public void removeAllCookies() {
		CookieManager cookies = setUp();
		cookies.setCookie("https://a.test", "k=v");
		// The reply list holds the boolean outcome, which is true because a cookie was set just
		// before.
		assertEquals(Collections.singletonList(true), dart.send(P + "removeAllCookies", cookies));
		assertFalse(cookies.hasCookies());
	}

	@Test
	public void nullApiDetaches() {
		setUp();
		CookieManagerSetup.setUp(dart.messenger, null);
		// After detaching, even the instance call goes unanswered, so the decoded reply is null.
		assertNull(dart.send(P + "instance", 8L));
	}

	@Test
	public void codecRoundTrip() {
		StandardMessageCodec codec = new StandardMessageCodec(1);
		Map<Object, Object> map = new HashMap<>();
		// Mixes null, both booleans, an int, a long beyond the int range (2 to the 40th), a
		// double, a non-ASCII string and a 300-character string, so each value type is encoded at
		// least once.
		map.put("k", Arrays.asList(null, true, false, 1, 1L << 40, 0.5, "é", new String(new char[300])));
		// The same list is also stored under an integer key, so non-string map keys must survive
		// the round trip too.
		map.put(2, map.get("k"));
		assertEquals(map, codec.decodeMessage(codec.encodeMessage(map)));
		byte[] bytes = (byte[]) codec.decodeMessage(codec.encodeMessage(new byte[] {9}));
		assertArrayEquals(new byte[] {9}, bytes);
		// Pins the exact bytes produced for a list of a double and an int.
		assertEquals(ByteBuffer.wrap(new byte[] {12, 2, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -16, 63, 3, 1, 0, 0, 0}),
				codec.encodeMessage(Arrays.asList(1.0, 1)));
	}
}
