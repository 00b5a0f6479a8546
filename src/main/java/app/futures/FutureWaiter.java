package app.futures;

/** A thread waiting on a pending future. */
public final class FutureWaiter {
}
