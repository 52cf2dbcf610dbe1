// Stands in for the engine's platform-views controller for surface-control composition.
package io.flutter.plugin.platform;

import android.view.MotionEvent;
import android.view.View;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.HashMap;
import java.util.List;

import platformchannel.TouchEventParams;
import viewfactory.PlatformViewFactory;

/**
 * Keeps platform views in a map by id and acts on their Android views directly; per-id calls go
 * through view(), which throws IllegalStateException for an unknown id. onTouch rebuilds a
 * MotionEvent from per-pointer lists, dispatches it to the view and recycles it.
 */
public class PlatformViewsController2 {
	public static final class Registry {
		public final HashMap<String, PlatformViewFactory> factories = new HashMap<>();
	}

	public final Registry registry = new Registry();
	public final FlutterJNI flutterJNI;
	// The channel handler and its controller are the controller itself here.
	public final PlatformViewsController2 channelHandler = this, controller = this;
	public final HashMap<Integer, PlatformView> platformViews = new HashMap<>();

	public PlatformViewsController2(FlutterJNI flutterJNI) {
		this.flutterJNI = flutterJNI;
	}

	public PlatformView getPlatformViewById(int id) {
		return platformViews.get(id);
	}

	View view(int id) {
		PlatformView platformView = platformViews.get(id);
		if (platformView == null) {
			throw new IllegalStateException("Unknown platform view id: " + id);
		}
		return platformView.getView();
	}

	public void clearFocus(int id) {
		view(id).clearFocus();
	}

	public void onTouch(TouchEventParams touch) {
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

	public void setDirection(int id, int direction) {
		view(id).setLayoutDirection(direction);
	}

	public void dispose(int id) {
		view(id);
		platformViews.remove(id);
	}
}
