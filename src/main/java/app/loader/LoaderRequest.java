/*
 * Runs one unit of work off the main thread and hands back a wrapped result. run() posts to the
 * main-thread handler, which calls onPreExecute and then submits a TaskFuture around
 * doInBackground to a shared cached thread pool. cancel sets a one-shot flag, so it acts at most
 * once per request: it cancels that future if one exists and sends message 1 to the same handler.
 */
package app.loader;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.async.TaskFuture;
import app.core.WeakHandler;

/**
 * Background task: {@link #onPreExecute()} on the main thread, {@link #doInBackground()} on a
 * worker, then {@link #onFinished(ExportResult)} (or {@link #onCancelled()}) on the main thread.
 * Status 0 pending, 1 running, 3 finished.
 */
public abstract class LoaderRequest implements Runnable {

    /**
     * Shared by all requests; a cached pool starts threads on demand and reuses idle ones.
     */
    static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public final AtomicBoolean cancelled = new AtomicBoolean();

    public final Handler handler = new WeakHandler(Looper.getMainLooper(), this);

    public volatile int status;

    public ExportResult update;

    TaskFuture future;

    public abstract Object doInBackground();

    public void onPreExecute() {
        status = 1;
    }

    public abstract void onResult(ExportResult result);

    public void onFinished(ExportResult result) {
        onResult(result);
    }

    public void onCancelled() {
        update = null;
    }

    public void onUpdate(ExportResult result) {
        update = result;
    }

    /** False for a missing result, null data or {@code false}. */
    public static boolean isSuccessful(ExportResult result) {
        return result != null && result.data != null && !Boolean.FALSE.equals(result.data);
    }

    /** Starts the request: prepares on the main thread, then works on a worker thread. */
    @Override
    public void run() {
        handler.post(() -> {
            // A cancel that arrives before this posted block runs stops the work from ever
            // starting.
            if (cancelled.get()) {
                return;
            }
            onPreExecute();
            future = new TaskFuture(this, () -> {
                Object data = doInBackground();
                // An ExportResult passes through as is, data passing isSuccessful becomes a
                // UriResult, and anything else becomes a plain ExportResult: a returned file gives
                // a UriResult, while null or Boolean.FALSE gives an ExportResult.
                return data instanceof ExportResult ? data : isSuccessful(new ExportResult(data))
                        ? new UriResult(data) : new ExportResult(data);
            }, 1);
            EXECUTOR.execute(future);
        });
    }

    /** Cancels the request; {@link #onCancelled()} follows unless it already finished. */
    public void cancel(boolean interrupt) {
        if (status != 3 && !cancelled.getAndSet(true)) {
            if (future != null) {
                future.cancel(interrupt);
            }
            handler.obtainMessage(1, null).sendToTarget();
        }
    }
}
