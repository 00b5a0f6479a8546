/*
 * Resolver that submits the block to the executor and returns its name as the tag at once. When
 * the executor runs the block, its result or thrown error settles the completer.
 */
package futures;

import java.util.concurrent.Executor;

import lambdas.NoArgFunction;

/** Runs a block on an executor and completes the future with its result or failure; name tags the future. */
public final class ExecutorFutureTask implements Resolver {
    public final Executor executor;
    public final String name;
    public final NoArgFunction block;
    public final int kind;

    public ExecutorFutureTask(Executor executor, String name, NoArgFunction block, int kind) {
        this.executor = executor;
        this.name = name;
        this.block = block;
        this.kind = kind;
    }

    @Override
    public Object attach(Completer completer) {
        executor.execute(() -> {
            // A completer whose future was already cancelled or settled skips the block entirely.
            if (completer.future == null) {
                return;
            }
            try {
                completer.set(block.invoke());
            } catch (Throwable e) {
                completer.setException(e);
            }
        });
        return name;
    }
}
