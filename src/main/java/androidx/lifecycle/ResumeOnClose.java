/*
 * Resumes a suspended coroutine with Unit when its channel closes. The cause is ignored, so the
 * waiter continues normally even after a failure.
 */
package androidx.lifecycle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Close handler that resumes the coroutine waiting in target with Unit, whatever the cause. */
public final class ResumeOnClose implements Function1<Throwable, Unit> {
    public final int kind;
    public final Object target;

    public ResumeOnClose(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target must be a Continuation, or the cast throws ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Throwable cause) {
        ((Continuation<Object>) target).resumeWith(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
