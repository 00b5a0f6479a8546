package app.futures;

/** A listener of a pending future. */
public final class FutureListener {
}
