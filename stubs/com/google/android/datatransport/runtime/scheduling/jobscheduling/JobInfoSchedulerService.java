// Stand-in for Firebase telemetry upload: the job that would upload events; it drops them and finishes at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public final class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) { return false; }

    @Override
    public boolean onStopJob(JobParameters params) { return false; }
}
