// Stands in for the engine's platform-views controller for texture and hybrid composition.
package io.flutter.plugin.platform;

import android.view.View;

import app.futures.ValueCallback;

import java.util.HashMap;

import platformchannel.PlatformViewCreationRequest;
import platformchannel.ViewResizeParams;
import viewfactory.PlatformViewFactory;

public class PlatformViewsController extends PlatformViewsController2 {
	public final PlatformViewsController channelHandler = this;
	// Whether the views are kept in the Android view hierarchy.
	public boolean synchronizeToNativeViewHierarchy;
	private long nextTextureId;

	public PlatformViewsController() {
		super(null);
	}

	private View create(PlatformViewCreationRequest request) {
		PlatformViewFactory factory = registry.factories.get(request.viewType);
		if (factory == null) {
			throw new IllegalStateException("Trying to create a platform view of unregistered type: " + request.viewType);
		}
		PlatformView platformView = factory.create(request.params != null ? factory.codec.decodeMessage(request.params) : null);
		View view = platformView.getView();
		view.setLayoutDirection(request.direction);
		platformViews.put(request.id, platformView);
		return view;
	}

	public void createForPlatformViewLayer(PlatformViewCreationRequest request) {
		create(request);
	}

	/** Lays the view out at the requested place and size and gives the id of the texture it draws into. */
	public long createForTextureLayer(PlatformViewCreationRequest request) {
		create(request).layout(0, 0, (int) request.width, (int) request.height);
		offset(request.id, request.top, request.left);
		// A counter from 0 with no texture behind it, unlike the engine, which registers one and
		// returns its id.
		return nextTextureId++;
	}

	public void offset(int id, double top, double left) {
		View view = view(id);
		view.setX((float) left);
		view.setY((float) top);
	}

	/** Resizes the view and hands the new size to the callback. */
	public void resize(ViewResizeParams resize, ValueCallback callback) {
		View view = view(resize.id);
		view.layout(view.getLeft(), view.getTop(), view.getLeft() + (int) resize.width, view.getTop() + (int) resize.height);
		HashMap<String, Double> size = new HashMap<>();
		size.put("width", resize.width);
		size.put("height", resize.height);
		callback.onValue(size);
	}
}
