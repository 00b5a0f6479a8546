/*
 * Holds a unique sentinel object, distinct from every other value, and an unbox helper that
 * returns its argument unchanged. The class cannot be instantiated.
 */
package job;

/** Job state markers; PENDING means the job has not reached a final state yet. */
public final class JobState {
    public static final Object PENDING = new Object();

    private JobState() {}

    /** The value a final state carries; states are kept unboxed, so it is the state itself. */
    public static Object unbox(Object state) {
        return state;
    }
}
