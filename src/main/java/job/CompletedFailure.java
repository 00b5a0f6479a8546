/*
 * Immutable pair of a failure cause and a handled flag, both fixed at construction.
 */
package job;

/** Final state of a job that ended with an exception. */
public class CompletedFailure {
    public final Throwable cause;
    public final boolean handled;

    public CompletedFailure(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }
}
