/*
 * Lets a job take its final state exactly once; the lock makes concurrent completions race, one
 * wins and every later call throws.
 */
package scope;

/** Job of a coroutine scope; it takes its final state once. */
public class ScopeJob {
    private boolean completed;

    /** Records the final state and returns it; a second completion is an error. */
    public synchronized Object completeOnce(Object state) {
        if (completed) {
            throw new IllegalStateException("Job " + this + " is already complete or completing");
        }
        // The flag is never reset here, so completion is permanent for this job.
        completed = true;
        return state;
    }
}
