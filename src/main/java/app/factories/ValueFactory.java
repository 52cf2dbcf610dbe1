/*
 * A single-method interface whose create call supplies an Object.
 */
package app.factories;

public interface ValueFactory {

    Object create();
}
