/*
 * A single-method factory interface; newInstance takes no arguments and returns an Object.
 */
package app.reflect;

public interface InstanceFactory {
    Object newInstance();
}
