package surface;

import android.view.View;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public final class SurfaceHolderState {
	public final View view;
	/**
	 * Null until attached, and null again after detaching; the constructor never sets it.
	 */
	public FlutterRenderer renderer;
	// Shows the view once the renderer displays a frame.
	public final Runnable displayListener;

	public SurfaceHolderState(View view) {
		this.view = view;
		this.displayListener = () -> view.setAlpha(1.0F);
	}
}
