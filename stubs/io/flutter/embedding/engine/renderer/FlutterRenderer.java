// Stands in for the engine's renderer, which tells listeners when it displays a frame.
package io.flutter.embedding.engine.renderer;

import java.util.LinkedHashSet;

public class FlutterRenderer {
	public final LinkedHashSet<Runnable> displayListeners = new LinkedHashSet<>();

	/** Adds a listener; the stand-in always has a frame on screen, so it is told at once. */
	public void addIsDisplayingFlutterUiListener(Runnable listener) {
		displayListeners.add(listener);
		listener.run();
	}

	public void removeIsDisplayingFlutterUiListener(Runnable listener) {
		displayListeners.remove(listener);
	}
}
