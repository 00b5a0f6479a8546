/*
 * Scheduler that passes scheduling and cancelling to a GreedyScheduler. The GreedyScheduler is
 * created lazily on first use from the stored context, configuration and trackers and the
 * process-wide WorkManagerImpl instance.
 */
package inprocess;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.greedy.GreedyScheduler;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import workutils.ProcessorLauncher;

/** Runs work in this process as soon as its constraints are met, through the process's work runtime. */
public final class InProcessScheduler implements Scheduler {
    public final Context context;
    public final Configuration configuration;
    public final Trackers trackers;
    private GreedyScheduler greedy;

    public InProcessScheduler(Context context, Configuration configuration, Trackers trackers,
            Processor processor, ProcessorLauncher launcher, TaskExecutor taskExecutor) {
        this.context = context;
        this.configuration = configuration;
        this.trackers = trackers;
    }

    /**
     * Synchronized so that concurrent first calls build a single instance, which every later call
     * reuses.
     */
    private synchronized GreedyScheduler greedy() {
        if (greedy == null) {
            greedy = new GreedyScheduler(context, configuration, trackers,
                    WorkManagerImpl.getInstance(context));
        }
        return greedy;
    }

    @Override
    public void schedule(WorkSpec... workSpecs) {
        greedy().schedule(workSpecs);
    }

    @Override
    public void cancel(String workSpecId) {
        greedy().cancel(workSpecId);
    }

    @Override
    public boolean hasLimitedSchedulingSlots() {
        // false marks this scheduler as having no cap on slots, unlike JobServiceScheduler, which
        // returns true.
        return false;
    }
}
