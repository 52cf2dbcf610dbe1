/*
 * Puts an int between a prefix and a suffix; join(3, "a", "b") gives "a3b".
 */
package app.adapter;

public final class TextUtil {
	public static String join(int value, String prefix, String suffix) {
		return prefix + value + suffix;
	}
}
