/*
 * Static precondition checks that throw on a null value or a false state.
 */
package common;

public final class Validator {
    /**
     * Returns the value itself, so the check can sit inside an assignment.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
