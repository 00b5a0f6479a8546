/*
 * Reports a finished FutureTask to one of two owners. Mode 0 treats the owner as a LoaderTask and
 * forwards the result through postResult unless resultDiscarded is set. Any other mode treats it
 * as a LoaderRequest and posts the ExportResult as message 1 to its handler unless cancelled is
 * set. A cancelled future delivers null instead of a result, so receivers must accept null.
 */
package app.async;

import android.os.Handler;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import app.loader.ExportResult;
import app.loader.LoaderRequest;

public final class TaskFuture extends FutureTask {
   public final Runnable owner;
   public final int mode;

   /**
    * The mode must match the owner's type, LoaderTask for 0 and LoaderRequest otherwise, or the
    * cast in done throws ClassCastException.
    */
   public TaskFuture(Runnable runnable, Callable callable, int mode) {
      super(callable);
      this.mode = mode;
      owner = runnable;
   }

   @Override
   public final void done() {
      switch (mode) {
         case 0: {
            LoaderTask task = (LoaderTask)owner;
            AtomicBoolean resultDiscarded = task.resultDiscarded;

            try {
               // done runs only after completion, so get returns at once. It throws
               // CancellationException if the future was cancelled and ExecutionException wrapping
               // the callable's own failure.
               Object result = get();
               if (!resultDiscarded.get()) {
                  task.postResult(result);
               }
            } catch (InterruptedException e) {
               Log.w("AsyncTask", e);
            } catch (ExecutionException e) {
               // The background failure is rethrown unchecked on whichever thread completed the
               // future, and nothing is posted.
               throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
            } catch (CancellationException e) {
               if (!resultDiscarded.get()) {
                  task.postResult(null);
               }
            } catch (Throwable e) {
               throw new RuntimeException("An error occurred while executing doInBackground()", e);
            }
            return;
         }
         default: {
            LoaderRequest task = (LoaderRequest)owner;
            Handler handler = task.handler;
            AtomicBoolean cancelled = task.cancelled;

            try {
               // Any other result type fails this cast, and the default branch does not catch
               // ClassCastException.
               ExportResult result = (ExportResult)get();
               if (!cancelled.get()) {
                  handler.obtainMessage(1, result).sendToTarget();
               }
            } catch (InterruptedException e) {
               e.printStackTrace();
            } catch (ExecutionException e) {
               throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
            } catch (CancellationException e) {
               if (!cancelled.get()) {
                  handler.obtainMessage(1, null).sendToTarget();
               }
            }
         }
      }
   }
}
