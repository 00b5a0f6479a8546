/*
 * Bridges a coroutine to a listenable future. attach launches block with async in a scope built
 * from context and links the two in both directions. The coroutine's result, failure or
 * cancellation completes the future, and cancelling the future cancels the coroutine.
 */
package app.util;

import androidx.concurrent.futures.ResolvableFuture;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import java.util.concurrent.CancellationException;

import futures.Completer;
import futures.Resolver;
import lambdas.TwoArgFunction;

/** Runs a suspending block in a coroutine on context and completes the future with its outcome. */
public final class FutureLauncher implements Resolver {
    public final CoroutineContext context;
    /** The coroutine start mode plus one (1 starts at once). */
    public final int start;
    public final TwoArgFunction block;

    public FutureLauncher(CoroutineContext context, int start, TwoArgFunction block) {
        this.context = context;
        this.start = start;
        this.block = block;
    }

    @Override
    public Object attach(Completer completer) {
        Job parent = context.get(Job.Key);
        ResolvableFuture<Void> cancelled = completer.cancellationFuture;
        // The SupervisorJob child of the context's job lets cancellation of the parent reach this
        // coroutine, while a failure here does not cancel the parent. The start value minus one
        // indexes the CoroutineStart constants, so start must be at least 1.
        Deferred<Object> deferred = BuildersKt.async(
                CoroutineScopeKt.CoroutineScope(context.plus(SupervisorKt.SupervisorJob(parent))),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.values()[start - 1], block::invoke);
        // getCompleted can be read here only because the job finished without a cause.
        deferred.invokeOnCompletion(cause -> {
            if (cause == null) {
                completer.set(deferred.getCompleted());
            } else if (cause instanceof CancellationException) {
                completer.setCancelled();
            } else {
                completer.setException(cause);
            }
            return Unit.INSTANCE;
        });
        // Runnable::run performs the cancel directly on the thread that cancels the future.
        cancelled.addListener(() -> deferred.cancel(null), Runnable::run);
        return deferred;
    }
}
