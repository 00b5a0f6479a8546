// Stand-in for Firebase telemetry upload: codes an upload priority as the number stored with its jobs.
package codec;

import q2.Priority;

public final class PriorityCodec {
    private PriorityCodec() {
    }

    public static int toInt(Priority priority) {
        return priority.ordinal();
    }
}
