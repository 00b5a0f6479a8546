/*
 * Argument guard that throws IllegalArgumentException with the given message when the condition is
 * false and returns quietly otherwise.
 */
package shared;

/** Argument checks. */
public final class Utils {
    private Utils() {
    }

    /** Throws with the message unless the expression holds. */
    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
