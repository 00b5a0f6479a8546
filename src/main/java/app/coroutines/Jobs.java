/*
 * Exposes, for Java callers, the key under which kotlinx coroutines store the Job of a coroutine
 * context.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/** The key of the job in a coroutine context. */
public final class Jobs {
    public static final CoroutineContext.Key<Job> KEY = Job.Key;

    private Jobs() {
    }
}
