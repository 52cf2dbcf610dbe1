/*
 * A record that holds an array of SurfaceConfig entries as one combination.
 */
package app.camera;

public record SurfaceCombination(SurfaceConfig[] configs) {
}
