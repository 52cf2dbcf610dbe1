/*
 * Connects four cookie manager message channels on a BinaryMessenger to one CookieManagerApi, or
 * clears them when no api is given. The codec is resolved once and shared by every channel. Each
 * channel gets a CookieManagerCallback carrying the same api and an index that selects its
 * operation.
 */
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
    public static void setUp(BinaryMessenger binaryMessenger, CookieManagerApi cookieManagerApi) {
        Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        InstanceManager instanceManager;
        MessageCodec codec;
        // The registrar's codec is used only when the api and its registrar are both present.
        // Otherwise, including for a null api, a new StandardMessageCodec is built, so the
        // channels can still be created.
        if (cookieManagerApi != null && (instanceManager = cookieManagerApi.registrar) != null) {
            codec = instanceManager.getCodec();
        } else {
            codec = new StandardMessageCodec(1);
        }
        BasicMessageChannel instanceChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.instance", codec, null);
        if (cookieManagerApi != null) {
            // Indices run 0 to 3 in channel order: instance, setCookie, removeAllCookies,
            // setAcceptThirdPartyCookies. Adding or reordering a channel means keeping each name
            // paired with its index.
            instanceChannel.setMessageHandler(new CookieManagerCallback(cookieManagerApi, 0));
        } else {
            // Passing null removes any handler previously registered under this channel name, and
            // the other three channels do the same.
            instanceChannel.setMessageHandler(null);
        }
        BasicMessageChannel setCookieChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.setCookie", codec, null);
        if (cookieManagerApi != null) {
            setCookieChannel.setMessageHandler(new CookieManagerCallback(cookieManagerApi, 1));
        } else {
            setCookieChannel.setMessageHandler(null);
        }
        BasicMessageChannel removeAllCookiesChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.removeAllCookies", codec, null);
        if (cookieManagerApi != null) {
            removeAllCookiesChannel.setMessageHandler(new CookieManagerCallback(cookieManagerApi, 2));
        } else {
            removeAllCookiesChannel.setMessageHandler(null);
        }
        BasicMessageChannel setAcceptThirdPartyCookiesChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CookieManager.setAcceptThirdPartyCookies", codec, null);
        if (cookieManagerApi != null) {
            setAcceptThirdPartyCookiesChannel.setMessageHandler(new CookieManagerCallback(cookieManagerApi, 3));
        } else {
            setAcceptThirdPartyCookiesChannel.setMessageHandler(null);
        }
    }
}
