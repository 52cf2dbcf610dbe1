/*
 * A single-method supplier interface; get takes no arguments and returns an Object.
 */
package app.functions;

public interface ValueProvider {

    Object get();
}
