/*
 * Runs a subclass's cursor load on a shared executor, keeps the latest cursor and hands it to a
 * listener. pendingTask is the load last asked for. currentTask is a cancelled load still running,
 * and while it is set no new load starts. deliverResult swaps in the new cursor and closes the old
 * one.
 */
package app.async;

import android.database.Cursor;

import java.util.function.Consumer;

/**
 * Loads a Cursor on LoaderTask.EXECUTOR and keeps the last one; a newer load replaces a running one,
 * which is cancelled. paused is true while the source is started, stopped once it is abandoned.
 */
public abstract class CachedDataSource {
    public LoaderTask pendingTask;
    public LoaderTask currentTask;
    public boolean loading;
    public boolean paused;
    public boolean stopped;
    public boolean dirty;
    public Cursor cursor;
    public Consumer<Cursor> listener;
    public final ChangeObserver observer = new ChangeObserver(this);

    /** Runs on a worker thread. */
    public abstract Cursor loadInBackground();

    /** Starts the pending task unless a cancelled one is still running. */
    public void startLoading() {
        LoaderTask task = pendingTask;
        // State goes from 1 to 2 here, so a task is submitted at most once.
        if (currentTask == null && task != null && task.state == 1) {
            task.state = 2;
            LoaderTask.EXECUTOR.execute(task.future);
        }
    }

    /** Cancels the running load and starts a new one. */
    public void rescheduleLoad() {
        cancelLoad();
        pendingTask = new LoaderTask(this);
        startLoading();
    }

    /** Cancels the pending task; returns whether it was running and is now being cancelled. */
    public boolean cancelLoad() {
        LoaderTask task = pendingTask;
        if (task == null) {
            return false;
        }
        if (!paused) {
            dirty = true;
        }
        pendingTask = null;
        // A cancelled task is still running, so the pending one never started and is simply
        // dropped.
        if (currentTask != null) {
            return false;
        }
        task.cancelled.set(true);
        // cancel(false) does not interrupt a running load; on success the task is held in
        // currentTask.
        boolean cancelled = task.future.cancel(false);
        if (cancelled) {
            currentTask = task;
        }
        return cancelled;
    }

    /** Keeps the new cursor, passes it on while started and closes the one it replaces. */
    public void deliverResult(Cursor data) {
        Cursor old = cursor;
        cursor = data;
        if (paused && listener != null) {
            listener.accept(data);
        }
        // The same cursor delivered twice is not closed.
        if (old != null && old != data && !old.isClosed()) {
            old.close();
        }
    }
}
