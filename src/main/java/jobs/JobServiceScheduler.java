/*
 * Scheduler that defers building a SystemJobScheduler until first use and then forwards every
 * schedule and cancel call to it, using the process-wide WorkManagerImpl instance.
 */
package jobs;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemjob.SystemJobScheduler;
import androidx.work.impl.model.WorkSpec;

/** Schedules work as platform jobs through the work runtime of this process. */
public final class JobServiceScheduler implements Scheduler {
    public final Context context;
    private SystemJobScheduler jobs;

    public JobServiceScheduler(Context context, WorkDatabase database, Configuration configuration) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls share a single SystemJobScheduler.
     */
    private synchronized SystemJobScheduler jobs() {
        if (jobs == null) {
            jobs = new SystemJobScheduler(context, WorkManagerImpl.getInstance(context));
        }
        return jobs;
    }

    @Override
    public void schedule(WorkSpec... workSpecs) {
        jobs().schedule(workSpecs);
    }

    @Override
    public void cancel(String workSpecId) {
        jobs().cancel(workSpecId);
    }

    @Override
    public boolean hasLimitedSchedulingSlots() {
        // true marks this scheduler as having a bounded number of slots, unlike
        // InProcessScheduler.
        return true;
    }
}
