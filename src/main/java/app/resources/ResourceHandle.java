/*
 * A single-method interface exposing a no-argument close call that declares no checked exceptions.
 */
package app.resources;

public interface ResourceHandle {
    void close();
}
