// Stand-in for Firebase telemetry upload: the upload settings of one priority (delay step and conditions).
package scheduling;

import java.util.Set;

public final class PriorityConfig {
    public final long delta;
    public final Set<Flag> flags;

    public PriorityConfig(long delta, Set<Flag> flags) {
        this.delta = delta;
        this.flags = flags;
    }
}
