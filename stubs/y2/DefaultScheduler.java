// Stand-in for Firebase telemetry upload: the default scheduler; b runs its tasks.
package y2;

import java.util.concurrent.Executor;

public final class DefaultScheduler implements Scheduler {
    public final Executor b;

    public DefaultScheduler(Executor b) { this.b = b; }
}
