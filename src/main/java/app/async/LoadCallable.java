/*
 * Worker-side body of a load: runs the subclass load at background priority, registers the change
 * observer, and always posts what it got.
 */
package app.async;

import android.database.Cursor;
import android.os.Binder;
import android.os.Process;

import java.util.concurrent.Callable;

/** Background body of a LoaderTask: loads the cursor, watches it and posts it whatever happens. */
public final class LoadCallable implements Callable<Object> {
    public final int kind;
    public final LoaderTask task;

    public LoadCallable(int kind, LoaderTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public Object call() throws Exception {
        task.resultDiscarded.set(true);
        Cursor result = null;
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            result = task.request.loadInBackground();
            if (result != null) {
                // getCount makes the cursor run its query here, on the worker thread.
                result.getCount();
                result.registerContentObserver(task.request.observer);
            }
            Binder.flushPendingCommands();
            return result;
        } catch (Throwable t) {
            // Marks the task cancelled before rethrowing; the finally block then posts null.
            task.cancelled.set(true);
            throw t;
        } finally {
            task.postResult(result);
        }
    }
}
