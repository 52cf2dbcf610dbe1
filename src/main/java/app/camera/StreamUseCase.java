/*
 * The stream use case of a SurfaceConfig; DEFAULT is its only value.
 */
package app.camera;

public enum StreamUseCase {
    DEFAULT
}
