package surface;

import io.flutter.embedding.engine.renderer.k_2;

/** A surface that the engine's renderer draws into. */
public interface RenderSurfaceHandler {
	void attachToRenderer(k_2 renderer);

	void detachFromRenderer();

	void resume();
}
