// Stands in for the engine's platform-views controller for texture and hybrid composition.
package io.flutter.plugin.platform;

import android.view.View;

import app.futures.ValueCallback;

import java.util.HashMap;

import platformchannel.PlatformViewCreationRequest;
import platformchannel.ViewResizeParams;
import viewfactory.PlatformViewFactory;

public class s_2 extends r_2 {
	public final s_2 u0 = this;
	// Whether the views are kept in the Android view hierarchy.
	public boolean p0;
	private long nextTextureId;

	public s_2() {
		super(null);
	}

	private View create(PlatformViewCreationRequest request) {
		PlatformViewFactory factory = X.b.get(request.viewType);
		if (factory == null) {
			throw new IllegalStateException("Trying to create a platform view of unregistered type: " + request.viewType);
		}
		h_2 platformView = factory.create(request.params != null ? factory.codec.decodeMessage(request.params) : null);
		View view = platformView.getView();
		view.setLayoutDirection(request.direction);
		g0.put(request.id, platformView);
		return view;
	}

	public void d(PlatformViewCreationRequest request) {
		create(request);
	}

	/** Lays the view out at the requested place and size and gives the id of the texture it draws into. */
	public long e(PlatformViewCreationRequest request) {
		create(request).layout(0, 0, (int) request.width, (int) request.height);
		h(request.id, request.top, request.left);
		return nextTextureId++;
	}

	public void h(int id, double top, double left) {
		View view = view(id);
		view.setX((float) left);
		view.setY((float) top);
	}

	/** Resizes the view and hands the new size to the callback. */
	public void j(ViewResizeParams resize, ValueCallback callback) {
		View view = view(resize.id);
		view.layout(view.getLeft(), view.getTop(), view.getLeft() + (int) resize.width, view.getTop() + (int) resize.height);
		HashMap<String, Double> size = new HashMap<>();
		size.put("width", resize.width);
		size.put("height", resize.height);
		callback.onValue(size);
	}
}
