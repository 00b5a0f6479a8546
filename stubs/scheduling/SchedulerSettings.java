// Stand-in for Firebase telemetry upload: the upload settings per priority.
package scheduling;

import java.util.Map;

public final class SchedulerSettings {
    public final Map<Object, PriorityConfig> configs;

    public SchedulerSettings(Map<Object, PriorityConfig> configs) { this.configs = configs; }

    /** Waits until the backend's next allowed time, one delay step longer for each earlier attempt. */
    public long computeDelay(Object priority, long nextRequestTime, int attempt) {
        long wait = Math.max(0, nextRequestTime - System.currentTimeMillis());
        // Grows linearly with no cap, unlike Firebase's transport scheduler, whose delay grows by
        // powers of three and is capped.
        return wait + configs.get(priority).delta * Math.max(0, attempt - 1);
    }
}
