/*
 * Registers or clears the handlers for three client-certificate request messages on one
 * BinaryMessenger. One codec is chosen first and shared by all three channels. Each channel then
 * gets a ClientCertRequestCallback bound to the same WebViewApi, with its own index.
 */
package app.bridge2;

import app.codec.StandardMessageCodec;
import app.messaging.BinaryMessenger;
import app.messaging.MessageCodec;
import app.messaging.tasks.BasicMessageChannel;
import app.provider.InstanceManager;
import app.webview.ClientCertRequestCallback;
import app.webview.WebViewApi;

import kotlin.jvm.internal.Intrinsics;

public abstract class ClientCertRequestSetup {
    public static void setUp(BinaryMessenger binaryMessenger, WebViewApi webViewApi) {
        Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        InstanceManager instanceManager;
        MessageCodec codec;
        // The registrar's codec is used only when both the api and its registrar exist. Otherwise,
        // including when the api is null, a new StandardMessageCodec is built, so the channels
        // still have a codec.
        if (webViewApi != null && (instanceManager = webViewApi.registrar) != null) {
            codec = instanceManager.getCodec();
        } else {
            codec = new StandardMessageCodec(1);
        }
        BasicMessageChannel cancelChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.cancel", codec, null);
        if (webViewApi != null) {
            // Index 0 pairs with cancel, 1 with ignore and 2 with proceed. Each index must stay
            // with its channel name.
            cancelChannel.setMessageHandler(new ClientCertRequestCallback(webViewApi, 0));
        } else {
            // A null api removes any handler registered under this channel name, and the other two
            // channels do the same.
            cancelChannel.setMessageHandler(null);
        }
        BasicMessageChannel ignoreChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.ignore", codec, null);
        if (webViewApi != null) {
            ignoreChannel.setMessageHandler(new ClientCertRequestCallback(webViewApi, 1));
        } else {
            ignoreChannel.setMessageHandler(null);
        }
        BasicMessageChannel proceedChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.proceed", codec, null);
        if (webViewApi != null) {
            proceedChannel.setMessageHandler(new ClientCertRequestCallback(webViewApi, 2));
        } else {
            proceedChannel.setMessageHandler(null);
        }
    }
}
