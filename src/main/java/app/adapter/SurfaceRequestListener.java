/*
 * Is handed a PreviewSurfaceRequest through provideSurface so it can supply that request's
 * surface.
 */
package app.adapter;

public interface SurfaceRequestListener {
    void provideSurface(PreviewSurfaceRequest request);
}
