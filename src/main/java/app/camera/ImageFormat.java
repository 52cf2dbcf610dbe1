/*
 * The surface formats that SurfaceConfig maps Android's PRIVATE, JPEG and JPEG_R to.
 */
package app.camera;

public enum ImageFormat {
    PRIV,
    JPEG,
    JPEG_R
}
