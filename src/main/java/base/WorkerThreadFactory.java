/*
 * Creates threads whose names use one shared counter: "dynamic_worker_1", then 2, and so on. The
 * atomic counter gives each thread a distinct number even when several threads ask at once.
 */
package base;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the worker threads and gives unimportant ones background priority. */
public final class WorkerThreadFactory implements ThreadFactory {

    public final boolean important;
    public final AtomicInteger count = new AtomicInteger(1);

    public WorkerThreadFactory(boolean important) {
        this.important = important;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        int priority = important ? Process.THREAD_PRIORITY_DEFAULT
                : Process.THREAD_PRIORITY_BACKGROUND;
        return new Thread(() -> {
            // Process.setThreadPriority acts on the calling thread, so the priority is set inside
            // the new thread before the task runs.
            Process.setThreadPriority(priority);
            runnable.run();
        }, "dynamic_worker_" + count.getAndIncrement());
    }
}
