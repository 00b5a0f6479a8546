/*
 * Runs one load for a CachedDataSource and hands the outcome back to the main thread. The
 * constructor wires a LoadCallable into a TaskFuture, and when that future completes it calls
 * postResult. postResult wraps this task and the result in a ResultMessage and sends it as message
 * 1 to a shared kind-0 TaskHandler on the main looper. That handler sets state from 1 to 3 and
 * counts down the latch.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LoaderTask implements Runnable {
   public volatile int state;
   public final AtomicBoolean cancelled;
   public final AtomicBoolean resultDiscarded;
   public final LoadCallable worker;
   public final TaskFuture future;
   public static final ThreadPoolExecutor EXECUTOR;
   public final CachedDataSource request;
   public final CountDownLatch latch;
   public static TaskHandler sharedHandler;

   static {
      NamedThreadFactory factory = new NamedThreadFactory(0);
      // With this bounded queue of 10, the pool runs 5 core threads and adds threads toward 128
      // only once the queue is full; past that, submissions are rejected.
      LinkedBlockingQueue queue = new LinkedBlockingQueue(10);
      EXECUTOR = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, queue, factory);
   }

   public LoaderTask(CachedDataSource request) {
      this.request = request;
      state = 1;
      cancelled = new AtomicBoolean();
      resultDiscarded = new AtomicBoolean();
      worker = new LoadCallable(0, this);
      future = new TaskFuture(this, worker, 0);
      latch = new CountDownLatch(1);
   }

   @Override
   public final void run() {
      request.startLoading();
   }

   public final void postResult(Object result) {
      Handler handler;
      // Locking on the class means only one shared handler is created, even when tasks finish on
      // several pool threads at once.
      synchronized (LoaderTask.class) {
         if (sharedHandler == null) {
            sharedHandler = new TaskHandler(Looper.getMainLooper(), 0, false);
         }

         handler = sharedHandler;
      }

      handler.obtainMessage(1, new ResultMessage(this, result)).sendToTarget();
   }
}
