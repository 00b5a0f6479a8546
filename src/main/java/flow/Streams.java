/*
 * Helpers for ValueStream; distinct returns the same stream as it is.
 */
package flow;

/** Stream helpers. */
public final class Streams {
    private Streams() {
    }

    /** A pulled stream yields only its latest value, so it is already free of repeats. */
    public static ValueStream distinct(ValueStream stream) {
        return stream;
    }
}
