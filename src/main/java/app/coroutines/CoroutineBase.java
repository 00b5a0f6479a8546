package app.coroutines;

import kotlin.coroutines.Continuation;

/** A continuation that a coroutine started on it completes. */
public interface CoroutineBase<T> extends Continuation<T> {
}
