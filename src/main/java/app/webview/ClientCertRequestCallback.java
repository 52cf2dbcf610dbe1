/*
 * Answers one client-certificate request message, with index choosing the action. The request is
 * args[0]; to proceed, args[1] is the private key and args[2] the certificate chain, which is
 * copied into an array. Success replies with a wrapped null, and any Throwable becomes a pigeon
 * error reply.
 */
package app.webview;

import android.webkit.ClientCertRequest;

import app.bridge2.PigeonResults;
import app.channels.MessageHandler;
import app.messages.MessageReply;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.List;

// One ClientCertRequest channel: 0 cancel, 1 ignore, 2 proceed.
public class ClientCertRequestCallback implements MessageHandler {
	private final WebViewApi api;
	private final int index;

	public ClientCertRequestCallback(WebViewApi api, int index) {
		this.api = api;
		this.index = index;
	}

	@Override
	public void handleMessage(Object message, MessageReply reply) {
		List<Object> args = (List<Object>) message;
		try {
			ClientCertRequest request = (ClientCertRequest) args.get(0);
			switch (index) {
				case 0:
					request.cancel();
					break;
				case 1:
					request.ignore();
					break;
				// Any index other than 0 or 1 proceeds with the certificate.
				default:
					List<X509Certificate> chain = (List<X509Certificate>) args.get(2);
					request.proceed((PrivateKey) args.get(1), chain.toArray(new X509Certificate[0]));
					break;
			}
			reply.send(PigeonResults.wrapResult(null));
		} catch (Throwable error) {
			reply.send(PigeonError.wrapError(error));
		}
	}
}
