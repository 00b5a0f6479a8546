/*
 * Shuts an executor down and blocks until it terminates, passing any interrupt back to the caller.
 * Only a static method is offered.
 */
package exec;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** Closes an executor: shuts it down and waits for its tasks to end. */
public final class ExecutorCloser {
    private ExecutorCloser() {
    }

    public static void close(ExecutorService executor) {
        // An executor that is already terminated needs no waiting.
        if (executor.isTerminated()) {
            return;
        }
        // shutdown refuses new tasks but lets running and queued tasks finish.
        executor.shutdown();
        boolean interrupted = false;
        while (true) {
            try {
                // The wait is repeated one day at a time until termination, so the method only
                // returns once the executor has ended.
                if (executor.awaitTermination(1L, TimeUnit.DAYS)) {
                    break;
                }
            } catch (InterruptedException e) {
                // The first interrupt cancels the remaining tasks with shutdownNow; later
                // interrupts are absorbed and the wait goes on.
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            // Restores the interrupt flag cleared by the exception, so the caller can still see
            // it.
            Thread.currentThread().interrupt();
        }
    }
}
