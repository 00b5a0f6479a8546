/*
 * Null and thread guards that throw at once: the checkNotNull forms hand the value back so a check
 * can sit inside an expression, the parameter forms put the parameter name in the message, and
 * areEqual compares two values where either may be null.
 */
package check;

/** Argument checks shared by the app's classes. */
public final class Checks {

    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkParameter(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void checkMainThread() {
        // On a thread without a looper myLooper gives null, which differs from the main looper, so
        // such threads fail the check too.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
