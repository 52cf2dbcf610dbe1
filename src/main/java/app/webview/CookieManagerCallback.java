/*
 * Dispatches one CookieManager message by index. Every index except 0 reads the target manager
 * from args[0]; index 0 instead registers the process-wide CookieManager under the identifier in
 * args[0]. The synchronous cases reply with a wrapped null. removeAllCookies returns early and
 * replies later from its callback with the removed flag, so only one reply is sent. Any Throwable
 * becomes a pigeon error reply.
 */
package app.webview;

import android.webkit.CookieManager;
import android.webkit.WebView;

import app.bridge2.PigeonResults;
import app.channels.MessageHandler;
import app.messages.MessageReply;

import java.util.List;

// One CookieManager channel: 0 instance, 1 setCookie, 2 removeAllCookies, 3 setAcceptThirdPartyCookies.
public class CookieManagerCallback implements MessageHandler {
	private final CookieManagerApi api;
	private final int index;

	public CookieManagerCallback(CookieManagerApi api, int index) {
		this.api = api;
		this.index = index;
	}

	@Override
	public void handleMessage(Object message, MessageReply reply) {
		List<Object> args = (List<Object>) message;
		try {
			switch (index) {
				case 0:
					api.registrar.addDartCreatedInstance(CookieManager.getInstance(), (Long) args.get(0));
					break;
				case 1:
					((CookieManager) args.get(0)).setCookie((String) args.get(1), (String) args.get(2));
					break;
				case 2:
					((CookieManager) args.get(0)).removeAllCookies(removed -> reply.send(PigeonResults.wrapResult(removed)));
					return;
				// Any index above 2 sets third-party cookie acceptance for the WebView in args[1].
				default:
					((CookieManager) args.get(0)).setAcceptThirdPartyCookies((WebView) args.get(1), (Boolean) args.get(2));
					break;
			}
			reply.send(PigeonResults.wrapResult(null));
		} catch (Throwable error) {
			reply.send(PigeonError.wrapError(error));
		}
	}
}
