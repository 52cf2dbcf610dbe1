/*
 * A single-method function that maps one Object argument to an Object result.
 */
package app.plugins;

public interface ResultFunction {
    Object call(Object data);
}
