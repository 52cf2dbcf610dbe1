package surface;

import android.view.View;

import io.flutter.embedding.engine.renderer.k_2;

public final class SurfaceHolderState {
	public final View view;
	public k_2 renderer;
	// Shows the view once the renderer displays a frame.
	public final Runnable displayListener;

	public SurfaceHolderState(View view) {
		this.view = view;
		this.displayListener = () -> view.setAlpha(1.0F);
	}
}
