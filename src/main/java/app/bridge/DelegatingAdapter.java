/*
 * Lets one class play many unrelated roles, chosen by the integer kind given at construction, with
 * a role-specific object held in delegate. Roles include an image-reader wrapper, a binary
 * messenger, a latch released by task callbacks, a consent store, session timing for analytics,
 * and method-channel handlers for platform views, restoration data and content sensitivity. Every
 * method casts delegate to the one type it needs, so it may only be called on an instance built
 * for that role; otherwise the cast throws ClassCastException. The constructors register channel
 * handlers or fill in config as a side effect, so creating an instance can change shared state.
 */
package app.bridge;

import app.adapter.CallbackAdapter;
import app.adapter.ChannelHandlerBridge;
import app.adapter.ExecutorListener;
import app.adapter.ImageFrame;
import app.adapter.ImageInfo;
import app.adapter.ImageReaderAdapter;
import app.adapter.ImageSource;
import app.adapter.KeyboardChannelHandler;
import app.adapter.SensitiveContentHandler;
import app.adapter.TextUtil;
import app.adapter.WrappedImage;

import surface.RenderSurfaceHandler;
import surface.SurfaceHolderState;

import camera.CameraCapabilityKey;
import camera.ConfigConverter;
import camera.ConfigKey;
import camera.ConfigOption;
import camera.ConfigView;
import camera.ImageFormatDefaults;
import camera.ImageListener;
import camera.MutableConfig;
import camera.ResultHolder;
import app.camera.StreamSharingMode;
import camera.ValueConsumer;

import imaging.ImageInfoHolder;
import imaging.UseCaseKeys;

import sharing.CameraConfigHolder;
import sharing.SharedImageInfo;
import sharing.TargetClass;

import messaging.BinaryMessenger;
import messaging.ChannelCodec;
import messaging.ChannelRegistrar;
import messaging.MessageData;
import messaging.MessageHandler;
import messaging.MessageReply;
import messaging.MessageReplyHandler;
import messaging.MethodCall;
import messaging.MethodChannelReply;

import analytics.ConsentStatus;
import analytics.ConsentType;
import analytics.EventTracker;
import analytics.SessionController;
import analytics.SessionFlags;
import analytics.SessionHost;
import analytics.SessionLogger;
import analytics.SessionSettings;
import analytics.SessionState;

import viewfactory.PlatformViewFactory;

import dart.BinaryMessengerImpl;
import dart.BinaryMessengerSource;

import taskqueue.ResultFuture;

import platformchannel.CreationMode;
import platformchannel.PlatformViewCreationRequest;
import platformchannel.PlatformViewReply;
import platformchannel.TouchEventParams;
import platformchannel.ViewResizeParams;

import viewhost.PlatformViewHost;

import webkit.BoundaryProxies;

import restoration.RestorationState;

import sensitivecontent.SensitiveContentController;

import tasks.EventListener;
import tasks.ResultListener;
import tasks.ValueListener;

import callbacks.LifecycleListener;

import function.ObjectConsumer;

import backgesture.BackGestureListener;

import logging.Logger;

import android.app.ActivityManager;
import android.graphics.Rect;
import android.media.Image;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.window.BackEvent;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugin.platform.PlatformViewsController2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class DelegatingAdapter implements ImageSource, ValueConsumer, RenderSurfaceHandler,
		ResultHolder, BinaryMessenger, MessageReplyHandler, LifecycleListener, ConfigKey, ValueListener, EventListener, ResultListener {

	// Selects which role this instance plays; the delegate's type depends on it.
	public final int kind;
	/**
	 * Holds the role object cast by each method: ImageInfo for kind 2, ArrayList for 3, String for
	 * 4, KeyboardChannelHandler for 15, RestorationState for 16, MutableConfig for 21, EnumMap of
	 * consents for 23, SessionController for 25, SessionHost for 26 and CountDownLatch for 28.
	 * Null for kind 20 and when a constructor that does not set it was used.
	 */
	public Object delegate;

	public static volatile DelegatingAdapter sInstance;

	/**
	 * Builds the empty container a kind needs. Any kind not listed gets a HashMap, while kind 20
	 * leaves delegate null.
	 */
	public DelegatingAdapter(int kind) {
		this.kind = kind;
		switch (kind) {
			case 3: {
				this.delegate = new ArrayList();
				return;
			}
			case 20: {
				return;
			}
			case 23: {
				this.delegate = new EnumMap(ConsentType.class);
				return;
			}
			case 28: {
				this.delegate = new CountDownLatch(1);
				return;
			}
			default: {
				this.delegate = new HashMap();
				return;
			}
		}
	}

	public DelegatingAdapter(int kind, Object delegate) {
		this.kind = kind;
		this.delegate = delegate;
	}

	/**
	 * Kind 2 wraps the image geometry, so equals, hashCode and toString below all forward to this
	 * ImageInfo.
	 */
	public DelegatingAdapter(Size size, Rect rect, int rotation) {
		this.kind = 2;
		this.delegate = new ImageInfo(size, rect, rotation);
	}

	/**
	 * Checks and completes a use-case config in place. A target class already set to anything
	 * other than TargetClass is rejected. Otherwise stream sharing mode and the target class are
	 * written. A target name is added only when none exists, for example TargetClass's canonical
	 * name followed by "-" and a random UUID, so a caller-supplied name is kept.
	 */
	public DelegatingAdapter(MutableConfig config) {
		this.kind = 21;
		this.delegate = config;
		ConfigOption targetClassOption = UseCaseKeys.TARGET_CLASS;
		Class targetClass = (Class) config.retrieveOption(targetClassOption, null);
		if (targetClass != null && !targetClass.equals(TargetClass.class)) {
			throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
		} else {
			config.insertOption(CameraCapabilityKey.STREAM_SHARING_MODE, StreamSharingMode.STREAM_SHARING);
			config.insertOption(targetClassOption, TargetClass.class);
			ConfigOption targetNameOption = UseCaseKeys.TARGET_NAME;
			if (config.retrieveOption(targetNameOption, null) == null) {
				config.insertOption(targetNameOption, TargetClass.class.getCanonicalName() + "-" + UUID.randomUUID());
			}

		}
	}

	/**
	 * Keeps only the controller as the delegate for kind 25.
	 */
	public DelegatingAdapter(SessionController controller, SessionSettings settings) {
		this.kind = 25;
		this.delegate = controller;
	}

	/**
	 * Kind 13 registers a KeyboardChannelHandler that wraps this adapter on the "flutter/keyboard"
	 * channel. Delegate stays null here.
	 */
	public DelegatingAdapter(BinaryMessenger messenger) {
		this.kind = 13;
		KeyboardChannelHandler handler = new KeyboardChannelHandler(this);
		new ChannelRegistrar(messenger, "flutter/keyboard", ChannelCodec.INSTANCE, null)
				.setMethodCallHandler(handler);
	}

	/**
	 * Copies the given map into a fresh EnumMap, so later puts through setConsentState or
	 * setConsentFromCode never reach the caller's map.
	 */
	public DelegatingAdapter(EnumMap consents) {
		this.kind = 23;
		EnumMap copy = new EnumMap(ConsentType.class);
		this.delegate = copy;
		copy.putAll(consents);
	}

	/**
	 * Returns the config itself, not a copy, so changes made through the returned view show up in
	 * this adapter's delegate.
	 */
	@Override
	public ConfigView getMutableConfig() {
		return (MutableConfig) this.delegate;
	}

	/**
	 * Fails fast with NullPointerException on a null host, before any session method can
	 * dereference it.
	 */
	public DelegatingAdapter(SessionHost host) {
		this.kind = 26;
		Objects.requireNonNull(host);
		this.delegate = host;
	}

	/**
	 * Unhooks the display listener from the old renderer before replacing it, so the old renderer
	 * no longer calls it. The listener is not added to the new renderer here; resume does that, so
	 * call attach, then resume.
	 */
	@Override
	public void attachToRenderer(FlutterRenderer renderer) {
		SurfaceHolderState state = (SurfaceHolderState) this.delegate;
		FlutterRenderer previous = state.renderer;
		if (previous != null) {
			previous.removeIsDisplayingFlutterUiListener(state.displayListener);
		}

		state.renderer = renderer;
	}

	@Override
	public boolean equals(Object other) {
		switch (this.kind) {
			case 2: {
				return ((ImageInfo) this.delegate).equals(other);
			}
			default: {
				return super.equals(other);
			}
		}
	}

	@Override
	public void detachFromRenderer() {
		SurfaceHolderState state = (SurfaceHolderState) this.delegate;
		state.view.setAlpha(0.0F);
		FlutterRenderer renderer = state.renderer;
		if (renderer != null) {
			renderer.removeIsDisplayingFlutterUiListener(state.displayListener);
		}

		state.renderer = null;
	}

	@Override
	public Surface getSurface() {
		return ((ImageReaderAdapter) this.delegate).getSurface();
	}

	@Override
	public void resume() {
		SurfaceHolderState state = (SurfaceHolderState) this.delegate;
		FlutterRenderer renderer = state.renderer;
		if (renderer != null) {
			renderer.addIsDisplayingFlutterUiListener(state.displayListener);
		}

	}

	@Override
	public ResultFuture makeBackgroundTaskQueue(MessageData options) {
		return ((BinaryMessengerImpl) this.delegate).makeBackgroundTaskQueue(options);
	}

	@Override
	public void send(String channel, ByteBuffer message, MessageReply callback) {
		((BinaryMessengerImpl) this.delegate).send(channel, message, callback);
	}

	@Override
	public void setMessageHandler(String channel, MessageHandler handler, ResultFuture taskQueue) {
		((BinaryMessengerImpl) this.delegate).setMessageHandler(channel, handler, taskQueue);
	}

	@Override
	public void setMessageHandler(String channel, MessageHandler handler) {
		((BinaryMessengerImpl) this.delegate).setMessageHandler(channel, handler, null);
	}

	@Override
	public CameraCapabilityKey getUseCaseConfig() {
		return new CameraConfigHolder(ConfigConverter.from((MutableConfig) this.delegate));
	}

	@Override
	public void send(String channel, ByteBuffer message) {
		((BinaryMessengerImpl) this.delegate).send(channel, message, null);
	}

	@Override
	public int hashCode() {
		switch (this.kind) {
			case 2: {
				return ((ImageInfo) this.delegate).hashCode();
			}
			default: {
				return super.hashCode();
			}
		}
	}

	@Override
	public void setOnImageAvailableListener(ImageListener listener, Executor executor) {
		ExecutorListener wrapper = new ExecutorListener(3, this, listener);
		((ImageReaderAdapter) this.delegate).setOnImageAvailableListener(wrapper, executor);
	}

	@Override
	public void onSuccess(Object value) {
		((CountDownLatch) this.delegate).countDown();
	}

	@Override
	public ImageFrame acquireLatestImage() {
		return wrapImage(((ImageReaderAdapter) this.delegate).acquireLatestImage());
	}

	/**
	 * Converts a back gesture into the three-key map sent over the channel. touchOffset is null
	 * when either coordinate is NaN; for example x 12.5 with y NaN gives null, while x 12.5 with y
	 * 40.0 gives the list [12.5, 40.0].
	 */
	public static HashMap backEventToMap(BackEvent event) {
		HashMap map = new HashMap(3);
		float touchX = event.getTouchX();
		float touchY = event.getTouchY();
		map.put("touchOffset",
				!Float.isNaN(touchX) && !Float.isNaN(touchY)
				? Arrays.asList(touchX, touchY) : null);
		map.put("progress", event.getProgress());
		map.put("swipeEdge", event.getSwipeEdge());
		return map;
	}

	@Override
	public void onNewData(Object value) {
		((ObjectConsumer) this.delegate).accept(value);
	}

	@Override
	public void clearOnImageAvailableListener() {
		((ImageReaderAdapter) this.delegate).clearOnImageAvailableListener();
	}

	@Override
	public String toString() {
		switch (this.kind) {
			case 2:
				return ((ImageInfo) this.delegate).toString();
			case 4:
				return "<" + (String) this.delegate + ">";
			case 23: {
				StringBuilder builder = new StringBuilder("1");
				ConsentType[] types = ConsentType.values();

				for (ConsentType type : types) {
					ConsentStatus status = (ConsentStatus) ((EnumMap) this.delegate).get(type);
					if (status == null) {
						status = ConsentStatus.UNSET;
					}

					builder.append(status.getCode());
				}

				return builder.toString();
			}
			default: {
				return super.toString();
			}
		}
	}

	@Override
	public int getImageFormat() {
		return ((ImageReaderAdapter) this.delegate).getImageFormat();
	}

	@Override
	public int getMaxImages() {
		return ((ImageReaderAdapter) this.delegate).getMaxImages();
	}

	@Override
	public int getWidth() {
		return ((ImageReaderAdapter) this.delegate).getWidth();
	}

	@Override
	public int getHeight() {
		return ((ImageReaderAdapter) this.delegate).getHeight();
	}

	@Override
	public void close() {
		((ImageReaderAdapter) this.delegate).close();
	}

	@Override
	public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
		return (WebkitToCompatConverterBoundaryInterface) BoundaryProxies.castTo(WebkitToCompatConverterBoundaryInterface.class,
				((WebViewProviderFactoryBoundaryInterface) this.delegate).getWebkitToCompatConverter());
	}

	public boolean isDebugLogging() {
		// Asks Android's Log whether DEBUG is enabled for the logger's tag, after the controller
		// checks that the logger exists.
		SessionLogger logger = ((SessionController) this.delegate).logger;
		SessionController.checkLogger(logger);
		return Log.isLoggable(logger.getLogTag(), Log.DEBUG);
	}

	@Override
	public void onCanceled() {
		((CountDownLatch) this.delegate).countDown();
	}

	@Override
	public void onFailure(Exception exception) {
		((CountDownLatch) this.delegate).countDown();
	}

	/**
	 * Acts only once the session has expired. It then marks that a new session is needed, and
	 * starts one at once only when this process's importance is FOREGROUND. In the background the
	 * flag stays set, so the next onSessionUpdate starts the session instead.
	 */
	public void checkSessionTimeout() {
		SessionHost host = (SessionHost) this.delegate;
		host.checkOnWorkerThread();
		SessionController controller = host.controller;
		SessionState state = controller.state;
		SessionController.checkState(state);

		if (state.isSessionExpired(System.currentTimeMillis())) {
			SessionState currentState = controller.state;
			SessionController.checkState(currentState);
			currentState.startNewSession.set(true);
			ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
			ActivityManager.getMyMemoryState(processInfo);
			if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				SessionLogger logger = controller.logger;
				SessionController.checkLogger(logger);
				logger.debug.log("Detected application was in foreground");
				long currentTimeMillis = System.currentTimeMillis();
				long elapsedRealtime;
				// Elapsed realtime is recorded only when the flag is enabled; otherwise 0 is
				// passed on to startSession and its event logging.
				if (controller.config.isFlagEnabled(null, SessionFlags.USE_ELAPSED_REALTIME)) {
					elapsedRealtime = SystemClock.elapsedRealtime();
				} else {
					elapsedRealtime = 0L;
				}
				this.startSession(currentTimeMillis, elapsedRealtime);
			}

		}
	}

	/**
	 * The expiry test runs before lastSessionTime is overwritten with timeMillis, so it sees the
	 * state left by the previous update. A session starts whenever the new-session flag is set,
	 * whether it was set here or earlier by checkSessionTimeout.
	 */
	public void onSessionUpdate(long timeMillis, long elapsedRealtime, boolean fromForeground) {
		SessionHost host = (SessionHost) this.delegate;
		host.checkOnWorkerThread();
		host.checkInitialized();
		SessionController controller = host.controller;
		SessionState state = controller.state;
		SessionController.checkState(state);
		boolean expired = state.isSessionExpired(timeMillis);
		SessionState currentState = controller.state;
		if (expired) {
			SessionController.checkState(currentState);
			currentState.startNewSession.set(true);
			// Notifies the lifecycle of the reset only on expiry, and before the new time is
			// stored.
			controller.getLifecycle().onSessionReset();
		}

		SessionController.checkState(currentState);
		currentState.lastSessionTime.set(timeMillis);
		if (currentState.startNewSession.get()) {
			this.startSession(timeMillis, elapsedRealtime);
		}

	}

	@Override
	public ImageFrame acquireNextImage() {
		return wrapImage(((ImageReaderAdapter) this.delegate).acquireNextImage());
	}

	@Override
	public void onError(Throwable throwable) {
		Logger.error("ObserverToConsumerAdapter", "Unexpected error in Observable", throwable);
	}

	@Override
	public void onMethodCall(MethodCall call, MethodChannelReply result) {
		int sensitivity = View.CONTENT_SENSITIVITY_NOT_SENSITIVE;
		switch (this.kind) {
			// Kind 15 handles platform-view calls. When the handler has no host, the method
			// returns without replying at all.
			case 15: {
				KeyboardChannelHandler handler = (KeyboardChannelHandler) this.delegate;
				if (handler.host != null) {
					String method = call.method;
					Object arguments = call.arguments;
					switch (method) {
						case "create": {
							Map map = (Map) arguments;
							boolean hybrid = map.containsKey("hybrid") && ((Boolean) map.get("hybrid")).booleanValue();
							ByteBuffer params = map.containsKey("params") ? ByteBuffer.wrap((byte[]) map.get("params")) : null;
							try {
								PlatformViewHost host = (PlatformViewHost) handler.host;
								FlutterJNI flutterJNI = host.platformViewsController2.flutterJNI;
								// Three creation paths exist. With SurfaceControl enabled, the
								// view is built directly from the registered factory and stored in
								// the newer controller. A hybrid request creates a HYBRID_ONLY
								// view with zero geometry. All other requests go through the
								// texture layer with either hybrid or virtual fallback.
								if (flutterJNI != null && flutterJNI.IsSurfaceControlEnabled()) {
									int id = (Integer) map.get("id");
									String viewType = (String) map.get("viewType");
									int direction = (Integer) map.get("direction");
									PlatformViewsController2 controller = host.platformViewsController2.channelHandler.controller;
									PlatformViewFactory factory = controller.registry.factories.get(viewType);
									if (factory == null) {
										throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
									}
									// Creation params are decoded with the factory's own codec
									// only when present; otherwise the factory receives null.
									PlatformView platformView = factory.create(params != null
											? factory.codec.decodeMessage(params) : null);
									View view = platformView.getView();
									if (view == null) {
										throw new IllegalStateException("PlatformView#getView() returned null, but an Android view reference was expected.");
									}
									view.setLayoutDirection(direction);
									controller.platformViews.put(id, platformView);
									result.success(null);
									break;
								}
								if (hybrid) {
									int id = (Integer) map.get("id");
									String viewType = (String) map.get("viewType");
									int direction = (Integer) map.get("direction");
									PlatformViewCreationRequest request = new PlatformViewCreationRequest(id, viewType, 0.0, 0.0, 0.0, 0.0,
											direction, CreationMode.HYBRID_ONLY, params);
									host.platformViewsController.channelHandler.createForPlatformViewLayer(request);
									result.success(null);
									break;
								}
								boolean hybridFallback = map.containsKey("hybridFallback") && (Boolean) map.get("hybridFallback");
								int id = (Integer) map.get("id");
								String viewType = (String) map.get("viewType");
								// Top and left default to 0.0 when absent, but width, height, id
								// and direction are required; a missing one fails the unboxing
								// cast and escapes the IllegalStateException handler.
								double top = map.containsKey("top") ? ((Double) map.get("top")).doubleValue() : 0.0;
								double left = map.containsKey("left") ? ((Double) map.get("left")).doubleValue() : 0.0;
								double width = (Double) map.get("width");
								double height = (Double) map.get("height");
								int direction = (Integer) map.get("direction");
								CreationMode mode = hybridFallback ? CreationMode.TEXTURE_WITH_HYBRID_FALLBACK
										: CreationMode.TEXTURE_WITH_VIRTUAL_FALLBACK;
								PlatformViewCreationRequest request = new PlatformViewCreationRequest(id, viewType, top, left, width,
										height, direction, mode, params);
								long textureId = host.platformViewsController.channelHandler.createForTextureLayer(request);
								// -2 means the view fell back to hybrid composition
								if (textureId == -2L) {
									if (!hybridFallback) {
										throw new AssertionError("Platform view attempted to fall back to hybrid mode when not requested.");
									}
									result.success(null);
									break;
								}
								result.success(textureId);
							} catch (IllegalStateException exception) {
								String stackTrace = Log.getStackTraceString(exception);
								result.error("error", stackTrace, null);
							}
							break;
						}
						case "offset": {
							Map map = (Map) arguments;
							try {
								PlatformViewHost host = (PlatformViewHost) handler.host;
								int id = (Integer) map.get("id");
								double top = (Double) map.get("top");
								double left = (Double) map.get("left");
								// Offsets are applied only through the older controller, and only
								// for ids the newer controller does not own. The reply is success
								// either way.
								if (host.platformViewsController2.getPlatformViewById(id) == null) {
									host.platformViewsController.channelHandler.offset(id, top, left);
								}
								result.success(null);
							} catch (IllegalStateException exception) {
								String stackTrace = Log.getStackTraceString(exception);
								result.error("error", stackTrace, null);
							}
							break;
						}
						case "resize": {
							Map map = (Map) arguments;
							int id = (Integer) map.get("id");
							double width = (Double) map.get("width");
							double height = (Double) map.get("height");
							ViewResizeParams resize = new ViewResizeParams(id, width, height);
							try {
								PlatformViewHost host = (PlatformViewHost) handler.host;
								// The reply must be a PlatformViewReply. The callback built around
								// it is handed to the older controller's resize, which answers the
								// call from there rather than here.
								PlatformViewReply reply = (PlatformViewReply) result;
								CallbackAdapter callback = new CallbackAdapter(16, reply);
								if (host.platformViewsController2.getPlatformViewById(id) != null) {
									break;
								}
								host.platformViewsController.channelHandler.resize(resize, callback);
							} catch (IllegalStateException exception) {
								String stackTrace = Log.getStackTraceString(exception);
								result.error("error", stackTrace, null);
							}
							break;
						}
						case "clearFocus": {
							int id = (Integer) arguments;
							try {
								PlatformViewHost host = (PlatformViewHost) handler.host;
								PlatformViewsController2 controller = host.platformViewsController2;
								// Here and in touch, setDirection and dispose, an id owned by the
								// newer controller is routed to it, and any other id goes to the
								// older controller.
								if (controller.getPlatformViewById(id) != null) {
									controller.channelHandler.clearFocus(id);
								} else {
									host.platformViewsController.channelHandler.clearFocus(id);
								}
								result.success(null);
							} catch (IllegalStateException exception) {
								String stackTrace = Log.getStackTraceString(exception);
								result.error("error", stackTrace, null);
							}
							break;
						}
						case "synchronizeToNativeViewHierarchy": {
							boolean synchronize = (Boolean) arguments;
							try {
								((PlatformViewsController) ((PlatformViewHost) handler.host).platformViewsController.channelHandler.controller).synchronizeToNativeViewHierarchy = synchronize;
								result.success(null);
							} catch (IllegalStateException exception) {
								String stackTrace = Log.getStackTraceString(exception);
								result.error("error", stackTrace, null);
							}
							break;
						}
						case "touch": {
							// Arguments arrive as a positional list of 16 entries. Times and the
							// last entry are read as Number, so either Integer or Long is
							// accepted; the two precision values must be Doubles.
							List list = (List) arguments;
							int id = (Integer) list.get(0);
							Number downTime = (Number) list.get(1);
							Number eventTime = (Number) list.get(2);
							int action = (Integer) list.get(3);
							int pointerCount = (Integer) list.get(4);
							Object pointerProperties = list.get(5);
							Object pointerCoords = list.get(6);
							int metaState = (Integer) list.get(7);
							int buttonState = (Integer) list.get(8);
							float xPrecision = (float) ((Double) list.get(9)).doubleValue();
							float yPrecision = (float) ((Double) list.get(10)).doubleValue();
							int deviceId = (Integer) list.get(11);
							int edgeFlags = (Integer) list.get(12);
							int source = (Integer) list.get(13);
							int flags = (Integer) list.get(14);
							long motionEventId = ((Number) list.get(15)).longValue();
							TouchEventParams touch = new TouchEventParams(id, downTime, eventTime, action, pointerCount,
									pointerProperties, pointerCoords, metaState, buttonState, xPrecision, yPrecision, deviceId,
									edgeFlags, source, flags, motionEventId);
							try {
								PlatformViewHost host = (PlatformViewHost) handler.host;
								PlatformViewsController2 controller = host.platformViewsController2;
								if (controller.getPlatformViewById(id) != null) {
									controller.channelHandler.onTouch(touch);
								} else {
									host.platformViewsController.channelHandler.onTouch(touch);
								}
								result.success(null);
							} catch (IllegalStateException exception) {
								String stackTrace = Log.getStackTraceString(exception);
								result.error("error", stackTrace, null);
							}
							break;
						}
						case "setDirection": {
							Map map = (Map) arguments;
							int id = (Integer) map.get("id");
							int direction = (Integer) map.get("direction");
							try {
								PlatformViewHost host = (PlatformViewHost) handler.host;
								PlatformViewsController2 controller = host.platformViewsController2;
								if (controller.getPlatformViewById(id) != null) {
									controller.channelHandler.setDirection(id, direction);
								} else {
									host.platformViewsController.channelHandler.setDirection(id, direction);
								}
								result.success(null);
							} catch (IllegalStateException exception) {
								String stackTrace = Log.getStackTraceString(exception);
								result.error("error", stackTrace, null);
							}
							break;
						}
						case "dispose": {
							int id = (Integer) ((Map) arguments).get("id");
							try {
								PlatformViewHost host = (PlatformViewHost) handler.host;
								PlatformViewsController2 controller = host.platformViewsController2;
								if (controller.getPlatformViewById(id) != null) {
									controller.channelHandler.dispose(id);
								} else {
									host.platformViewsController.channelHandler.dispose(id);
								}
								result.success(null);
							} catch (IllegalStateException exception) {
								String stackTrace = Log.getStackTraceString(exception);
								result.error("error", stackTrace, null);
							}
							break;
						}
						default:
							result.notImplemented();
							break;
					}
				}
				return;
			}
			// Kind 16 serves restoration data. "put" replaces the stored bytes. "get" marks data
			// as requested, and if no data has arrived yet and waiting is enabled, parks the reply
			// to be answered later. Otherwise it replies at once with the map decoded from the
			// current bytes.
			case 16: {
				String method = call.method;
				RestorationState state = (RestorationState) this.delegate;
				if (!method.equals("get")) {
					if (!method.equals("put")) {
						result.notImplemented();
					} else {
						state.data = (byte[]) call.arguments;
						result.success(null);
					}
				} else {
					state.requested = true;
					if (!state.dataReceived && state.waitingEnabled) {
						state.pendingReply = (PlatformViewReply) result;
					} else {
						HashMap restored = RestorationState.fromBytes(state.data);
						result.success(restored);
					}
				}
				return;
			}
			// Other kinds serve content sensitivity, and reply nothing when the handler has no
			// controller.
			default: {
				SensitiveContentHandler handler = (SensitiveContentHandler) this.delegate;
				if (handler.controller != null) {
					String method = call.method;
					switch (method) {
						case "SensitiveContent.getContentSensitivity":
							try {
								int current = handler.controller.getContentSensitivity();
								// Maps Android's constants AUTO 0, SENSITIVE 1 and NOT_SENSITIVE 2
								// to the same indexes, and any other value to 3. For example, a
								// current value of 5 gives 3.
								Integer index = current != 0 ? current != 1 ? current != 2 ? 3 : 2 : 1 : 0;
								result.success(index);
							} catch (IllegalStateException | IllegalArgumentException exception) {
								String message = exception.getMessage();
								result.error("error", message, null);
							}
							break;
						case "SensitiveContent.setContentSensitivity": {
							int index = (Integer) call.arguments;
							try {
								SensitiveContentController controller = handler.controller;
								// Index 0 selects AUTO, 1 selects SENSITIVE, and 2 keeps the
								// NOT_SENSITIVE default. Anything else, for example 7, throws
								// IllegalArgumentException, which becomes an error reply with that
								// message.
								if (index != 0) {
									if (index != 1) {
										if (index != 2) {
											throw new IllegalArgumentException(TextUtil.join(index, "contentSensitivityIndex ",
													" not known to the SensitiveContentChannel."));
										}
									} else {
										sensitivity = View.CONTENT_SENSITIVITY_SENSITIVE;
									}
								} else {
									sensitivity = View.CONTENT_SENSITIVITY_AUTO;
								}
								controller.setContentSensitivity(sensitivity);
								result.success(null);
							} catch (IllegalStateException | IllegalArgumentException exception) {
								String message = exception.getMessage();
								result.error("error", message, null);
							}
							break;
						}
						case "SensitiveContent.isSupported": {
							// Supported only from API level 35 onward.
							result.success(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM);
							break;
						}
						default:
							result.notImplemented();
							break;
					}
				}
				return;
			}
		}

	}

	/**
	 * Kinds 14 and 18 register a ChannelHandlerBridge wrapping this adapter on the mouse-cursor or
	 * spell-check channel and leave delegate null. Any other kind registers a back-gesture
	 * listener and keeps the channel as the delegate.
	 */
	public DelegatingAdapter(BinaryMessengerSource messenger, int kind) {
		this.kind = kind;
		switch (kind) {
			case 14: {
				ChannelHandlerBridge handler = new ChannelHandlerBridge(14, this);
				new ChannelRegistrar(messenger, "flutter/mousecursor", ChannelCodec.INSTANCE, null)
						.setMethodCallHandler(handler);
				return;
			}
			case 18: {
				ChannelHandlerBridge handler = new ChannelHandlerBridge(18, this);
				new ChannelRegistrar(messenger, "flutter/spellcheck", ChannelCodec.INSTANCE, null)
						.setMethodCallHandler(handler);
				return;
			}
			default: {
				BackGestureListener listener = new BackGestureListener(7);

				ChannelRegistrar channel = new ChannelRegistrar(messenger, "flutter/backgesture", ChannelCodec.INSTANCE, null);
				this.delegate = channel;
				channel.setMethodCallHandler(listener);
			}
		}

	}

	@Override
	public int getRowStride() {
		return ((Image.Plane) this.delegate).getRowStride();
	}

	@Override
	public int getPixelStride() {
		return ((Image.Plane) this.delegate).getPixelStride();
	}

	@Override
	public ByteBuffer getBuffer() {
		return ((Image.Plane) this.delegate).getBuffer();
	}

	/**
	 * Wraps a frame with its own width and height and a fresh info holder that carries only the
	 * frame's timestamp; a null frame gives null.
	 */
	public static WrappedImage wrapImage(ImageFrame frame) {
		if (frame == null) {
			return null;
		} else {
			return new WrappedImage(frame, new Size(frame.getWidth(), frame.getHeight()),
					new ImageInfoHolder(new SharedImageInfo(null, ImageFormatDefaults.EMPTY, frame.getImageInfo().getTimestamp())));
		}
	}

	/**
	 * An empty list returns the shared immutable empty list, so callers must not modify the
	 * result. Otherwise the copy is made while holding the list's lock, and the caller can iterate
	 * it without locking.
	 */
	public List snapshotList() {
		if (((ArrayList) this.delegate).isEmpty()) {
			return Collections.emptyList();
		} else {
			synchronized ((ArrayList) this.delegate) {
				return new ArrayList((ArrayList) this.delegate);
			}
		}
	}

	/**
	 * Maps an integer code to a consent status. For example -30 gives TCF, -20 and 0 both give
	 * API, -10 gives MANIFEST, 30 gives INITIALIZATION, and any other code such as 5 gives UNSET.
	 * The map is always written, so an unknown code replaces an earlier status with UNSET.
	 */
	public void setConsentFromCode(ConsentType type, int code) {
		ConsentStatus status = ConsentStatus.UNSET;
		switch (code) {
			case -30: {
				status = ConsentStatus.TCF;
				break;
			}
			case -20:
			case 0: {
				status = ConsentStatus.API;
				break;
			}
			case -10: {
				status = ConsentStatus.MANIFEST;
				break;
			}
			case 30: {
				status = ConsentStatus.INITIALIZATION;
			}
		}
		((EnumMap) this.delegate).put(type, status);
	}

	/**
	 * Does nothing while the controller is disabled. Otherwise it stores the start time and
	 * derives the session id in whole seconds; for example 125,999 ms gives 125. It records the id
	 * as the "_sid" user property and in state, then clears the new-session flag so later updates
	 * do not start another session.
	 */
	public void startSession(long timeMillis, long elapsedRealtime) {
		SessionHost host = (SessionHost) this.delegate;
		host.checkOnWorkerThread();
		SessionController controller = host.controller;
		if (controller.isEnabled()) {
			SessionState state = controller.state;
			SessionController.checkState(state);
			state.lastSessionTime.set(timeMillis);
			long startedAt = SystemClock.elapsedRealtime();
			SessionLogger logger = controller.logger;
			SessionController.checkLogger(logger);
			// Logs the elapsed-realtime clock reading, not timeMillis.
			logger.debug.logValue(startedAt, "Session started, time");
			long sessionId = timeMillis / 1000L;
			EventTracker tracker = controller.tracker;
			SessionController.checkTracker(tracker);
			tracker.setUserProperty(timeMillis, sessionId, "auto", "_sid");
			SessionController.checkState(state);
			state.sessionId.set(sessionId);
			state.startNewSession.set(false);
			Bundle bundle = new Bundle();
			bundle.putLong("_sid", sessionId);
			SessionController.checkTracker(tracker);
			// Logs the "_s" start event with the session id, and logs "_ssr" only when a non-empty
			// referrer is stored.
			tracker.logEvent(timeMillis, elapsedRealtime, bundle, "auto", "_s");
			String referrer = state.referrer.get();
			if (!TextUtils.isEmpty(referrer)) {
				Bundle referrerBundle = new Bundle();
				referrerBundle.putString("_ffr", referrer);
				SessionController.checkTracker(tracker);
				tracker.logEvent(timeMillis, elapsedRealtime, referrerBundle, "auto", "_ssr");
			}

		}
	}

	/**
	 * Stores the status as given, replacing any earlier entry for that type, including a null
	 * status.
	 */
	public void setConsentState(ConsentType type, ConsentStatus status) {
		((EnumMap) this.delegate).put(type, status);
	}
}
