/*
 * An empty marker interface; it declares no methods.
 */
package app.bridge2;

public interface RequestCallback {
}
