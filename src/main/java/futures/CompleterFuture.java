/*
 * Forwards every future method to a ResolvableFuture and holds its Completer only weakly, so the
 * future does not keep the completer alive. toString names the completer's tag while the completer
 * still exists.
 */
package futures;

import androidx.concurrent.futures.ResolvableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import concurrent.FutureResult;

/** Future completed through a Completer; cancelling it tells the completer's cancellation future. */
public final class CompleterFuture implements FutureResult {
    private final WeakReference<Completer> completer;
    public final ResolvableFuture<Object> delegate = ResolvableFuture.create();

    public CompleterFuture(Completer completer) {
        this.completer = new WeakReference<>(completer);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Completer owner = completer.get();
        boolean cancelled = delegate.cancel(mayInterruptIfRunning);
        // The completer is told only if this call really cancelled the delegate, the completer is
        // still reachable and it has a cancellation future. Cancelling a future that has already
        // completed changes nothing.
        if (cancelled && owner != null && owner.cancellationFuture != null) {
            // Clearing the completer's future makes its later set, setException and setCancelled
            // calls return false.
            owner.tag = null;
            owner.future = null;
            owner.cancellationFuture.set(null);
        }
        return cancelled;
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public String toString() {
        Completer owner = completer.get();
        return owner == null ? delegate.toString() : "CompleterFuture[tag=" + owner.tag + "]";
    }
}
