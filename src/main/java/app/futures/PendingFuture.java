package app.futures;

/** A future whose value, listeners and waiters an atomic helper sets. */
public abstract class PendingFuture {
}
