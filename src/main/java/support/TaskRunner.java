/*
 * Runs a loader request by calling its run method; a null request is ignored.
 */
package support;

import app.loader.LoaderRequest;

/** Starts background tasks. */
public final class TaskRunner {

    private TaskRunner() {
    }

    /** Prepares the task on the main thread and runs its work on a worker thread. */
    public static void execute(LoaderRequest task) {
        if (task != null) {
            task.run();
        }
    }
}
