/*
 * Holds a single shared log tag constant; the class cannot be instantiated.
 */
package constraints;

/** Log tag of the work constraints. */
public final class ConstraintsLog {
    public static final String TAG = "WorkConstraints";

    private ConstraintsLog() {
    }
}
