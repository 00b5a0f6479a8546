/*
 * Resumes a continuation with a given result through resumeWith. The unchecked cast lets any value
 * through, so the caller must pass what the continuation expects.
 */
package app.dispatch;

import kotlin.coroutines.Continuation;

/** Resumes continuations. */
public final class Resumer {
    private Resumer() {
    }

    /** Resumes the continuation with the value, through its dispatcher when intercepted. */
    @SuppressWarnings("unchecked")
    public static void resumeCancellable(Object value, Continuation<?> continuation) {
        ((Continuation<Object>) continuation).resumeWith(value);
    }
}
