// Stand-in for Firebase telemetry upload: the default scheduler; executor runs its tasks.
package y2;

import java.util.concurrent.Executor;

public final class DefaultScheduler implements Scheduler {
    public final Executor executor;

    public DefaultScheduler(Executor executor) { this.executor = executor; }
}
