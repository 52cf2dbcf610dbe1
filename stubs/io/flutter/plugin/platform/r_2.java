// Stands in for the engine's platform-views controller for surface-control composition.
package io.flutter.plugin.platform;

import android.view.MotionEvent;
import android.view.View;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.HashMap;

import platformchannel.TouchEventParams;
import viewfactory.PlatformViewFactory;

public class r_2 {
	public static final class Registry {
		public final HashMap<String, PlatformViewFactory> b = new HashMap<>();
	}

	public final Registry X = new Registry();
	public final FlutterJNI c0;
	// The channel handler (o0) and its owner (b) are the controller itself here.
	public final r_2 o0 = this, b = this;
	public final HashMap<Integer, h_2> g0 = new HashMap<>();

	public r_2(FlutterJNI c0) {
		this.c0 = c0;
	}

	public h_2 n(int id) {
		return g0.get(id);
	}

	View view(int id) {
		h_2 platformView = g0.get(id);
		if (platformView == null) {
			throw new IllegalStateException("Unknown platform view id: " + id);
		}
		return platformView.getView();
	}

	public void c(int id) {
		view(id).clearFocus();
	}

	public void i(TouchEventParams touch) {
		MotionEvent event = MotionEvent.obtain(touch.downTime.longValue(), touch.eventTime.longValue(), touch.action, 0, 0,
				touch.metaState);
		view(touch.id).dispatchTouchEvent(event);
		event.recycle();
	}

	public void k(int id, int direction) {
		view(id).setLayoutDirection(direction);
	}

	public void f(int id) {
		view(id);
		g0.remove(id);
	}
}
