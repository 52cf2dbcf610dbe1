/*
 * Sends ClientCertRequest pigeon messages through DartSide as Dart would, and checks which actions
 * reach a recording stub request. A handled call replies with a list holding one null. A failing
 * call replies with the exception's simple class name as the first element. A send with no handler
 * registered decodes to null.
 */
package app.bridge2;

import static org.junit.Assert.*;

import android.webkit.ClientCertRequest;
import app.webview.WebViewApi;
import java.security.KeyPairGenerator;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientCertRequestSetupTest {
	static final String P = "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.";
	final DartSide dart = new DartSide();
	final List<Object> calls = new ArrayList<>();
	/**
	 * Stub that logs every action into calls, so order and arguments can be compared; proceed logs
	 * the key and then the chain length.
	 */
	final ClientCertRequest request = new ClientCertRequest() {
		public String[] getKeyTypes() { return null; }
		public Principal[] getPrincipals() { return null; }
		public String getHost() { return null; }
		public int getPort() { return 0; }
		public void proceed(PrivateKey key, X509Certificate[] chain) { calls.add(key); calls.add(chain.length); }
		public void ignore() { calls.add("ignore"); }
		public void cancel() { calls.add("cancel"); }
	};

	@Test
	public void cancelIgnoreProceed() throws Exception {
		ClientCertRequestSetup.setUp(dart.messenger, new WebViewApi(dart.registrar));
		PrivateKey key = KeyPairGenerator.getInstance("EC").generateKeyPair().getPrivate();
		assertEquals(Collections.singletonList(null), dart.send(P + "cancel", request));
		dart.send(P + "ignore", request);
		// An empty certificate list arrives as a zero-length chain, so 0 is logged right after the
		// key.
		dart.send(P + "proceed", request, key, Collections.emptyList());
		assertEquals(Arrays.asList("cancel", "ignore", key, 0), calls);
	}

	@Test
	public void failureAndDetach() {
		ClientCertRequestSetup.setUp(dart.messenger, new WebViewApi(dart.registrar));
		List reply = (List) dart.send(P + "cancel", new Object[] {null});
		assertEquals("NullPointerException", reply.get(0));
		// A null API unregisters the handlers, so the later send gets no reply at all.
		ClientCertRequestSetup.setUp(dart.messenger, null);
		assertNull(dart.send(P + "cancel", request));
	}
}
