// Stands in for the engine's platform-views controller for surface-control composition.
package io.flutter.plugin.platform;

import android.view.MotionEvent;
import android.view.View;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.HashMap;
import java.util.List;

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
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[touch.pointerCount];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[touch.pointerCount];
		for (int p = 0; p < touch.pointerCount; p++) {
			List<Integer> property = (List<Integer>) ((List) touch.pointerProperties).get(p);
			properties[p] = new MotionEvent.PointerProperties();
			properties[p].id = property.get(0);
			properties[p].toolType = property.get(1);
			// orientation, pressure, size, tool major and minor, touch major and minor, x, y
			List<Double> values = (List<Double>) ((List) touch.pointerCoords).get(p);
			MotionEvent.PointerCoords c = coords[p] = new MotionEvent.PointerCoords();
			c.orientation = values.get(0).floatValue();
			c.pressure = values.get(1).floatValue();
			c.size = values.get(2).floatValue();
			c.toolMajor = values.get(3).floatValue();
			c.toolMinor = values.get(4).floatValue();
			c.touchMajor = values.get(5).floatValue();
			c.touchMinor = values.get(6).floatValue();
			c.x = values.get(7).floatValue();
			c.y = values.get(8).floatValue();
		}
		MotionEvent event = MotionEvent.obtain(touch.downTime.longValue(), touch.eventTime.longValue(), touch.action,
				touch.pointerCount, properties, coords, touch.metaState, touch.buttonState, touch.xPrecision, touch.yPrecision,
				touch.deviceId, touch.edgeFlags, touch.source, touch.flags);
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
