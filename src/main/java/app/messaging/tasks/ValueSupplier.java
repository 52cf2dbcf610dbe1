/*
 * A single-method computation that may throw any checked exception to its caller.
 */
package app.messaging.tasks;

public interface ValueSupplier {
    Object compute() throws Exception;
}
