/*
 * Bundles a work Processor with a TaskExecutor as two final fields set once at construction, so
 * both can be passed around as one object to the code that starts and stops work.
 */
package workutils;

import androidx.work.impl.Processor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** Pairs the processor that runs work with the executor its start and stop requests go through. */
public final class ProcessorLauncher {
    public final Processor processor;
    public final TaskExecutor taskExecutor;

    public ProcessorLauncher(Processor processor, TaskExecutor taskExecutor) {
        this.processor = processor;
        this.taskExecutor = taskExecutor;
    }
}
