/*
 * Single-method callback that accepts any Object value.
 */
package function;

public interface ObjectConsumer {
	void accept(Object value);
}
