/*
 * Settles the future it points at with a value, an error or a cancellation, and after a successful
 * settle drops its tag, future and cancellation future. Each method returns false and changes
 * nothing when the future is gone or already settled.
 */
package futures;

import androidx.concurrent.futures.ResolvableFuture;

/** Completes one CompleterFuture; tag describes the work, cancellationFuture completes when the future is cancelled. */
public final class Completer {
    public Object tag;
    public CompleterFuture future;
    public ResolvableFuture<Void> cancellationFuture;

    public boolean set(Object value) {
        // The field is read once into a local so that the null check and the call use the same
        // future.
        CompleterFuture target = future;
        boolean done = target != null && target.delegate.set(value);
        if (done) {
            release();
        }
        return done;
    }

    public boolean setException(Throwable error) {
        CompleterFuture target = future;
        boolean done = target != null && target.delegate.setException(error);
        if (done) {
            release();
        }
        return done;
    }

    public boolean setCancelled() {
        CompleterFuture target = future;
        boolean done = target != null && target.delegate.cancel(true);
        if (done) {
            release();
        }
        return done;
    }

    private void release() {
        tag = null;
        future = null;
        cancellationFuture = null;
    }
}
