/*
 * Holds every field of a work request and fills them in one constructor that applies per-argument
 * defaults from the trailing mask. id and workerClassName are always taken as passed, because bits
 * 0 and 2 are never read. Every field except id stays mutable after construction.
 */
package l2;

/**
 * The spec of a work request. The last constructor argument is a mask: each set bit n gives argument
 * n + 1 its default instead of the value passed.
 */
public final class WorkRequestSpec {
    public final String id;
    public int state;
    public String workerClassName;
    public String inputMergerClassName;
    public c2.WorkData input;
    public c2.WorkData output;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public c2.WorkConstraints constraints;
    public int runAttemptCount;
    public int backoffPolicy;
    public long backoffDelayDuration;
    public long lastEnqueueTime;
    public long minimumRetentionDuration;
    public long scheduleRequestedAt;
    public boolean expedited;
    public int outOfQuotaPolicy;
    public int periodCount;
    public long u_3;
    public int v;
    public int w;
    public String traceTag;

    public WorkRequestSpec(String id, int state, String workerClassName, String inputMergerClassName, c2.WorkData input, c2.WorkData output, long initialDelay, long intervalDuration, long flexDuration, c2.WorkConstraints constraints,
            int runAttemptCount, int backoffPolicy, long backoffDelayDuration, long lastEnqueueTime, long minimumRetentionDuration, long scheduleRequestedAt, boolean expedited, int outOfQuotaPolicy, int periodCount, long u, int v, int w,
            String traceTag, int mask) {
        this.id = id;
        // For example, mask 36864 is 1 << 12 plus 1 << 15, so backoffDelayDuration becomes 30000
        // and scheduleRequestedAt becomes -1, while every other argument is kept.
        this.state = (mask & 1 << 1) != 0 ? 0 : state;
        this.workerClassName = workerClassName;
        this.inputMergerClassName = (mask & 1 << 3) != 0 ? null : inputMergerClassName;
        // input, output and constraints also get a fresh default object when null is passed, even
        // with their bit clear, so all three are non-null when the constructor returns.
        this.input = (mask & 1 << 4) != 0 || input == null ? new c2.WorkData() : input;
        this.output = (mask & 1 << 5) != 0 || output == null ? new c2.WorkData() : output;
        this.initialDelay = (mask & 1 << 6) != 0 ? 0L : initialDelay;
        this.intervalDuration = (mask & 1 << 7) != 0 ? 0L : intervalDuration;
        this.flexDuration = (mask & 1 << 8) != 0 ? 0L : flexDuration;
        this.constraints = (mask & 1 << 9) != 0 || constraints == null ? new c2.WorkConstraints() : constraints;
        this.runAttemptCount = (mask & 1 << 10) != 0 ? 0 : runAttemptCount;
        this.backoffPolicy = (mask & 1 << 11) != 0 ? 0 : backoffPolicy;
        this.backoffDelayDuration = (mask & 1 << 12) != 0 ? 30000L : backoffDelayDuration;
        this.lastEnqueueTime = (mask & 1 << 13) != 0 ? 0L : lastEnqueueTime;
        this.minimumRetentionDuration = (mask & 1 << 14) != 0 ? 0L : minimumRetentionDuration;
        this.scheduleRequestedAt = (mask & 1 << 15) != 0 ? -1L : scheduleRequestedAt;
        // Written as a conjunction: bit 16 forces false, and otherwise the passed value stands.
        this.expedited = (mask & 1 << 16) == 0 && expedited;
        this.outOfQuotaPolicy = (mask & 1 << 17) != 0 ? 0 : outOfQuotaPolicy;
        this.periodCount = (mask & 1 << 18) != 0 ? 0 : periodCount;
        this.u_3 = (mask & 1 << 19) != 0 ? 0L : u;
        this.v = (mask & 1 << 20) != 0 ? 0 : v;
        this.w = (mask & 1 << 21) != 0 ? 0 : w;
        // Bit 22 is the highest bit read, so setting any higher bit has no effect.
        this.traceTag = (mask & 1 << 22) != 0 ? null : traceTag;
    }
}
