/*
 * Builds the embedding in onCreate: a content view, a FlutterJNI instance and the binary messenger
 * over it, then the platform-view host and the channel handlers registered on that messenger.
 * Restoration data travels through the activity's saved state under the key restoration; onCreate
 * reads it and onSaveInstanceState writes it. The webview cookie and client certificate APIs share
 * one InstanceManager.
 */
package app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.adapter.KeyboardChannelHandler;
import app.adapter.SensitiveContentHandler;
import app.bridge.DelegatingAdapter;
import app.bridge2.ClientCertRequestSetup;
import app.bridge2.CookieManagerSetup;
import app.provider.InstanceManager;
import app.webview.CookieManagerApi;
import app.webview.WebViewApi;

import dart.BinaryMessengerImpl;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugin.platform.PlatformViewsController2;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin;

import messaging.ChannelCodec;
import messaging.ChannelRegistrar;

import restoration.RestorationState;
import sensitivecontent.SensitiveContentController;
import viewhost.PlatformViewHost;

/** Starts the engine stand-in and the messenger, and sets every channel of the app going on it. */
public class MainActivity extends Activity {
	public FlutterJNI flutterJNI;
	public BinaryMessengerImpl messenger;
	// Plugins register their platform-view factories in this host's controllers.
	public PlatformViewHost platformViews;
	private RestorationState restoration;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View content = new View(this);
		setContentView(content);
		flutterJNI = new FlutterJNI();
		// Everything below uses this messenger, so it must exist before any channel is registered.
		messenger = new BinaryMessengerImpl(flutterJNI);
		new DelegatingAdapter(messenger);
		new DelegatingAdapter(messenger, 14);
		new DelegatingAdapter(messenger, 18);
		new DelegatingAdapter(messenger, 7);
		// The second controller gets the same FlutterJNI instance as the messenger.
		platformViews = new PlatformViewHost(new PlatformViewsController(), new PlatformViewsController2(flutterJNI));
		register("flutter/platform_views", 15, new KeyboardChannelHandler(platformViews));
		restoration = new RestorationState(true);
		register("flutter/restoration", 16, restoration);
		// On a first launch there is no saved bundle, so null is passed.
		restoration.setRestorationData(savedInstanceState == null ? null : savedInstanceState.getByteArray("restoration"));
		// The controller is given the content view set above.
		register("flutter/sensitivecontent", 0, new SensitiveContentHandler(new SensitiveContentController(content)));
		InstanceManager instances = new InstanceManager(messenger);
		CookieManagerSetup.setUp(messenger, new CookieManagerApi(instances));
		ClientCertRequestSetup.setUp(messenger, new WebViewApi(instances));
		new FlutterFirebaseMessagingPlugin(this, messenger);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Works only after onCreate has created restoration; it saves under the same key that
		// onCreate reads.
		outState.putByteArray("restoration", restoration.data);
	}

	private void register(String channel, int kind, Object delegate) {
		// Registers the delegate on the named channel with the shared codec, wrapped in a
		// DelegatingAdapter built with the given kind.
		new ChannelRegistrar(messenger, channel, ChannelCodec.INSTANCE, null).setMethodCallHandler(new DelegatingAdapter(kind, delegate));
	}
}
