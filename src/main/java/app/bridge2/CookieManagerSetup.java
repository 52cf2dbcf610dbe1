package app.bridge2;

import app.codec.StandardMessageCodec;
import app.messaging.BinaryMessenger;
import app.messaging.MessageCodec;
import app.messaging.tasks.BasicMessageChannel;
import app.provider.InstanceManager;
import app.webview.CookieManagerApi;
import app.webview.CookieManagerCallback;

import kotlin.jvm.internal.Intrinsics;

public abstract class CookieManagerSetup {
    /**
     * Binds the instance, setCookie, removeAllCookies and setAcceptThirdPartyCookies channels.
     * Passing a null cookieManagerApi clears all four handlers, so the same call also detaches.
     */
    public static void setUp(BinaryMessenger binaryMessenger, CookieManagerApi cookieManagerApi) {
        Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        InstanceManager instanceManager;
        MessageCodec standardMessageCodec;
        // Uses the registrar's codec when there is one. Otherwise a new StandardMessageCodec is
        // used, and all four channels share whichever codec is chosen.
        if (cookieManagerApi != null && (instanceManager = cookieManagerApi.registrar) != null) {
            standardMessageCodec = instanceManager.getCodec();
        } else {
            standardMessageCodec = new StandardMessageCodec(1);
        }
        BasicMessageChannel basicMessageChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.instance", standardMessageCodec, null);
        if (cookieManagerApi != null) {
            // Indices 0 to 3 pair with the channel names in the order above. Renaming or
            // reordering a channel means changing its index to match.
            basicMessageChannel.setMessageHandler(new CookieManagerCallback(cookieManagerApi, 0));
        } else {
            basicMessageChannel.setMessageHandler(null);
        }
        BasicMessageChannel basicMessageChannel2 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.setCookie", standardMessageCodec, null);
        if (cookieManagerApi != null) {
            basicMessageChannel2.setMessageHandler(new CookieManagerCallback(cookieManagerApi, 1));
        } else {
            basicMessageChannel2.setMessageHandler(null);
        }
        BasicMessageChannel basicMessageChannel3 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.removeAllCookies", standardMessageCodec, null);
        if (cookieManagerApi != null) {
            basicMessageChannel3.setMessageHandler(new CookieManagerCallback(cookieManagerApi, 2));
        } else {
            basicMessageChannel3.setMessageHandler(null);
        }
        BasicMessageChannel basicMessageChannel4 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.setAcceptThirdPartyCookies", standardMessageCodec, null);
        if (cookieManagerApi != null) {
            basicMessageChannel4.setMessageHandler(new CookieManagerCallback(cookieManagerApi, 3));
        } else {
            basicMessageChannel4.setMessageHandler(null);
        }
    }
}
