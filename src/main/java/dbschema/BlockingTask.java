/*
 * Adapts a two-argument function to Kotlin's Function2 by forwarding the scope and continuation
 * unchanged and returning the function's result.
 */
package dbschema;

import kotlin.jvm.functions.Function2;

import lambdas.TwoArgFunction;

/** A suspending block, run on a scope with a continuation, to be run blocking. */
public final class BlockingTask implements Function2<Object, Object, Object> {
    public final TwoArgFunction block;
    public final Object state;

    public BlockingTask(TwoArgFunction block, Object state) {
        this.block = block;
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Any exception from the block reaches the caller.
        return block.invoke(scope, continuation);
    }
}
