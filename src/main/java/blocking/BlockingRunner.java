/*
 * Static helper that casts the task to a Kotlin two-argument function and hands it to runBlocking.
 * The calling thread waits for the coroutine and receives its result.
 */
package blocking;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;

import dbschema.BlockingTask;

/** Runs a block in a new coroutine and blocks the thread until it ends. */
public final class BlockingRunner {
    private BlockingRunner() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object run(CoroutineContext context, BlockingTask task)
            throws InterruptedException {
        return BuildersKt.runBlocking(context, (kotlin.jvm.functions.Function2) task);
    }
}
