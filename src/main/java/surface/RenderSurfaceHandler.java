package surface;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

/** A surface that the engine's renderer draws into. */
public interface RenderSurfaceHandler {
	void attachToRenderer(FlutterRenderer renderer);

	void detachFromRenderer();

	/**
	 * Resumes drawing into whichever renderer was attached last.
	 */
	void resume();
}
